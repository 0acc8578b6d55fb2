/*
 * A ReceiverValue that also exposes a Name through getCustomLabelName.
 */
package ax.bx.cx.kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers;

import ax.bx.cx.kotlin.reflect.jvm.internal.impl.name.Name;

public interface ImplicitContextReceiver extends ReceiverValue {
    Name getCustomLabelName();
}
