// Stand-in for Cobblemon's EventObservable: subscribers called in order for each emitted event.
package com.cobblemon.mod.common.api.reactive;

import com.cobblemon.mod.common.api.Priority;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EventObservable<T> {
    private final List<Function1<T, Unit>> subscribers = new ArrayList<>();

    /**
     * The priority is ignored here; Cobblemon orders subscribers by it.
     */
    public void subscribe(Priority priority, Function1<T, Unit> handler) {
        subscribers.add(handler);
    }

    public void emit(T event) {
        subscribers.forEach(handler -> handler.invoke(event));
    }
}
