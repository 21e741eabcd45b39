package letf.uqv.rx;

/** A running request, handed to ApiCallback.onSubscribe. */
public interface Subscription {

    void cancel();
}
