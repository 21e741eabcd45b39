package letf.uqv.ResponseCallback;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The HTTP client over OkHttp; its callbacks run on the main thread. */
public class HttpClientHolder {

    public static HttpClientHolder instance;

    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpClientHolder getClient() {
        if (instance == null) {
            instance = new HttpClientHolder();
        }
        return instance;
    }

    // onSubscribe, then onNext and onComplete with the body, or onError.
    public void execute(Map<String, String> headers, String url, ApiCallback<ResponseBody> callback) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && !header.getKey().isEmpty() && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        final Call call = client.newCall(builder.build());
        callback.onSubscribe(call::cancel);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response closing = response) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // read off the main thread; the callback gets the body in memory
                    ResponseBody body = ResponseBody.create(response.body().bytes(), response.body().contentType());
                    mainHandler.post(() -> {
                        callback.onNext(body);
                        callback.onComplete();
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
