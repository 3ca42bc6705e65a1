package androidx.room.rxjava3;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Stand-in for androidx.room:room-rxjava3, which is not served here: only the member that Room's
 * generated code calls. The query runs on Room's executor when subscribed, and again whenever
 * Room's InvalidationTracker reports a change of one of its tables.
 */
public final class RxRoom {

    private RxRoom() {
    }

    public static <T> Flowable<T> createFlowable(RoomDatabase database, boolean inTransaction,
                                                 String[] tableNames, Callable<T> callable) {
        return Flowable.<T>create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                    query(emitter, callable);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            query(emitter, callable);
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.from(
                inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor()));
    }

    private static <T> void query(FlowableEmitter<T> emitter, Callable<T> callable) {
        if (emitter.isCancelled()) {
            return;
        }
        try {
            T result = callable.call();
            // A query for one row that finds none gives null, which a Flowable can't carry.
            if (result != null) {
                emitter.onNext(result);
            }
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }
}
