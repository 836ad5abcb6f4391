package callback;

import kotlin.jvm.functions.Function0;

/**
 * A callback without arguments that Kotlin code receives as a function value {@code () -> R}
 * (e.g. the "all permissions granted" callback of requestPermissionsFromFragment).
 */
public interface ActionCallback<R> extends Function0<R> {
}
