/*
 * Declares a factory that turns a Container into a Descriptor, which hands that Container back
 * through getContainer.
 */
package app.descriptor;

import element.Container;

import org.jetbrains.annotations.NotNull;

public interface DescriptorFactory {

    /**
     * 为传入的Container创建一个关联的Descriptor
     */
    public @NotNull Descriptor create(@NotNull Container container);
}
