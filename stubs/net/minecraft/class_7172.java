// Stand-in for Minecraft's SimpleOption (class_7172): one option value. Mixin would add the
// project's accessor at run time; the stand-in implements it itself.
package net.minecraft;

import com.fenmevex.mixin.SimpleOptionAccessor;

public class class_7172<T> implements SimpleOptionAccessor {
    T field_37868; // value

    public class_7172(T value) { field_37868 = value; }

    public T method_41753() { return field_37868; }

    /**
     * Stores unvalidated; Minecraft also validates and notifies.
     */
    public void method_41748(T value) { field_37868 = value; }

    @SuppressWarnings("unchecked")
    @Override public void boxclient$setValue(Object value) { field_37868 = (T) value; }
}
