package callback;

import retrofit2.Callback;

/**
 * A Retrofit callback that also hears when the answer, good or bad, has been handled.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    public void onFinal() {
    }
}
