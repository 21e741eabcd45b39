package letf.uqv.ResponseCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import letf.uqv.rx.Subscription;
import letf.uqv.util.JsonParser;

/** A request's callback; its type argument is the type the response body is parsed to. */
public abstract class ApiCallback<T> {

    public abstract void onNext(T t);

    public void onSubscribe(Subscription subscription) {
    }

    public void onError(Throwable e) {
    }

    public void onComplete() {
    }

    // The body as the callback's own type argument: String stays the body, others through Gson; null when it can't.
    public Object parse(String body, ApiCallback callback) {
        try {
            Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            if (type == String.class) {
                return body;
            }
            return JsonParser.GSON.fromJson(body, type);
        } catch (Throwable e) {
            return null;
        }
    }
}
