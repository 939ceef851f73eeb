package mappers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** RxJava's I/O scheduler under the name the registration screen uses. */
public final class ResponseMapper {
    public static final Scheduler INSTANCE = Schedulers.io();

    private ResponseMapper() { }
}
