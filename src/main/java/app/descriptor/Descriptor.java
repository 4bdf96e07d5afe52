/*
 * Declares a descriptor type that adds, on top of what d1_2 requires, access to a non-null
 * Container tied to it.
 */
package app.descriptor;

import element.Container;

import kotlin.reflect.jvm.internal.impl.descriptors.d1_2;

import org.jetbrains.annotations.NotNull;

public interface Descriptor extends d1_2 {

    public @NotNull Container getContainer() ;
}
