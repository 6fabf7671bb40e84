// Stand-in for the HTTP client's response: wraps Retrofit's.
package d;

import retrofit2.Response;

public class l<T> {
    private final Response<T> response;

    l(Response<T> response) {
        this.response = response;
    }

    public T a() {
        return response.body();
    }
}
