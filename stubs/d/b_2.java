// Stand-in for the HTTP client's call: enqueues the Retrofit call and hands its result on through the executor.
package d;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class b_2<T> {
    private final Call<T> call;
    private final Executor executor;

    b_2(Call<T> call, Executor executor) {
        this.call = call;
        this.executor = executor;
    }

    public void a(d_2<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                executor.execute(() -> callback.a(b_2.this, new l<>(response)));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                executor.execute(() -> callback.a(b_2.this, t));
            }
        });
    }
}
