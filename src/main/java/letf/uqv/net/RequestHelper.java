/*
 * Sends API requests and routes their results back to an ApiCallback. get and request add headers
 * from RewardSdk.buildHeaders. post sends strings unchanged but turns other payloads into JSON and
 * encrypts them with AesGcmCipher. send then hands the headers and a URL built from the payload to
 * the shared HTTP client, with a SubscriberCallback that parses the body through the caller's
 * callback. When loading is requested, a response dismisses the loading window, and a failure
 * shows a network error window whose retry resends the same headers and payload one second later.
 */
package letf.uqv.net;

import com.game.crazy.fruits.bean.net_answer.ParamResponse;
import com.game.crazy.fruits.bean.net_answer.ZeusResponse;
import com.game.crazy.fruits.window.LoadingWindow;
import com.game.crazy.fruits.window.NetErrorWindow;

import java.util.Map;

import letf.uqv.ResponseCallback.ApiCallback;
import letf.uqv.ResponseCallback.HttpClientHolder;
import letf.uqv.ResponseCallback.UrlBuilder;
import letf.uqv.StringTable.StringDecoder;
import letf.uqv.util.AesGcmCipher;
import letf.uqv.rx.Subscription;
import letf.uqv.thread.HandlerProvider;
import letf.uqv.util.JsonParser;
import letf.uqv.util.Logger2;

import okhttp3.ResponseBody;

public class RequestHelper {

    /**
     * get never asks for loading, so its failures go straight to the callback.
     */
    public static <T> void get(Object params, ApiCallback<T> callback) {
        request(params, callback, false);
    }

    /**
     * isNeedLoading decides both whether a response dismisses the loading window and whether a
     * failure shows the retry window instead of reaching the callback.
     */
    public static <T> void request(Object data, ApiCallback<T> callback, boolean isNeedLoading) {
        Map<String, String> headers = RewardSdk.buildHeaders();
        post(headers, data, callback, isNeedLoading);
    }

    // Strings are sent as they are; any other object is turned into JSON and encrypted first.
    public static <T> void post(Map<String, String> headers, Object data, ApiCallback<T> callback, boolean isNeedLoading) {
        String result;
        if (data instanceof String) {
            result = (String) data;
            Logger2.log(result);
        } else {
            result = JsonParser.toJson(data);
            Logger2.log(result);
            result = AesGcmCipher.encrypt(result);
        }
        Logger2.log(result);
        send(headers, result, callback, isNeedLoading);
    }

    /**
     * An exception thrown while building the URL or starting the call reaches the callback
     * directly, even when isNeedLoading is set.
     */
    public static <T> void send(Map<String, String> headers, String rawData, ApiCallback<T> callback, boolean isNeedLoading) {
        try {
            HttpClientHolder.getClient().execute(headers, UrlBuilder.build(rawData), new SubscriberCallback(isNeedLoading, callback, headers, rawData));
        } catch (Throwable e) {
            if (callback != null)
                callback.onError(e);
        }
    }

    private static class SubscriberCallback extends ApiCallback<ResponseBody> {

        private final boolean isNeedLoading;

        /**
         * Kept together with headers and rawData so that a retry can repeat exactly the same
         * request.
         */
        private final ApiCallback callback;

        private final Map headers;

        private final String rawData;


        public SubscriberCallback(boolean isNeedLoading, ApiCallback callback, Map headers, String rawData) {
            this.isNeedLoading = isNeedLoading;
            this.callback = callback;
            this.headers = headers;
            this.rawData = rawData;
        }

        @Override
        public void onSubscribe(Subscription d) {
            if (callback != null) {
                try {
                    callback.onSubscribe(d);
                }catch (Throwable th){
                    th.printStackTrace();
                }
            }
        }

        @Override
        public void onNext(ResponseBody body) {
            if (isNeedLoading) {
                LoadingWindow.dismissLoading();
                RewardSdk.reportPendingCounts();
            }
            if (callback != null) {
                try {
                    // The whole body is read as text, and the caller's callback turns it into its
                    // own response type.
                    String content = body.string();
                    Object o = callback.parse(content, callback);
                    if (o == null) {
                        callback.onError(new Exception(StringDecoder.decode("", "") + content));
                        return;
                    }
                    // A parsed object that is neither a ParamResponse nor a ZeusResponse keeps
                    // resCode 0 and is delivered as a success.
                    int resCode = 0;
                    String msg = "";

                    if (o instanceof ParamResponse) {
                        resCode = ((ParamResponse) o).getResCode();
                        msg = ((ParamResponse) o).getMsg();
                    } else if (o instanceof ZeusResponse) {
                        resCode = ((ZeusResponse) o).getResCode();
                        msg = ((ZeusResponse) o).getMsg();
                    }
                    // For example, a ParamResponse with resCode 2 becomes an error whose message
                    // joins decoded text, 2, more decoded text and the msg.
                    if (resCode != 0) {
                        callback.onError(new Exception(StringDecoder.decode("", "") + resCode + StringDecoder.decode("", "") + msg));
                    } else {
                        callback.onNext(o);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    callback.onError(e);
                }
            }
        }

        @Override
        public void onComplete() {
            if (callback != null) {
                callback.onComplete();
            }
        }

        @Override
        public void onError(Throwable t) {
            Logger2.log(t.getMessage());
            // Without loading, the error only goes to the callback. With loading, the callback is
            // not told, and the user is offered a retry instead.
            if (!isNeedLoading) {
                if (callback != null) {
                    callback.onError(t);
                }
                return;
            }

            LoadingWindow.dismissLoading();
            DeviceInfo.incrementOpenCount();
            NetErrorWindow.showNetError(new NetErrorRetryCallback(this));
        }

        private static class NetErrorRetryCallback implements NetErrorWindow.RetryListener {

            private final SubscriberCallback subscriber;

            public NetErrorRetryCallback(SubscriberCallback subscriber) {
                this.subscriber = subscriber;
            }

            @Override
            public void onRetry() {
                DeviceInfo.incrementLaunchCount();
                NetErrorWindow.dismissNetError();
                LoadingWindow.showLoading();
                // The resend runs 1000 ms later on the handler from HandlerProvider.
                HandlerProvider.getHandler().postDelayed(new RetryRunnable(this), 1000);
            }

            private static class RetryRunnable implements Runnable {

                private final NetErrorRetryCallback retryCallback;

                public RetryRunnable(NetErrorRetryCallback retryCallback) {
                    this.retryCallback = retryCallback;
                }

                @Override
                public void run() {
                    SubscriberCallback subscriber = retryCallback.subscriber;
                    // Going back through send creates a new SubscriberCallback with the same
                    // values, so a retry that fails again can show the error window again.
                    RequestHelper.send(subscriber.headers, subscriber.rawData, subscriber.callback, subscriber.isNeedLoading);
                }
            }

        }


    }
}
