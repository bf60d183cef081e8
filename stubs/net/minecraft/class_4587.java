// Stand-in for Minecraft's MatrixStack (class_4587): a stack of position and normal matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionfc;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new class_4665(new Matrix4f(), new Matrix3f())); }

    public void method_22903() {
        class_4665 top = stack.peek();
        stack.push(new class_4665(new Matrix4f(top.position), new Matrix3f(top.normal)));
    }

    public void method_22909() { stack.pop(); }

    public class_4665 method_23760() { return stack.peek(); }

    public void method_22904(double x, double y, double z) { stack.peek().position.translate((float) x, (float) y, (float) z); }

    public void method_22905(float x, float y, float z) {
        stack.peek().position.scale(x, y, z);
        // Only the signs reach the normal matrix here, whereas Minecraft scales it by 1/x, 1/y,
        // 1/z when the sizes differ in magnitude.
        if (x != 0 && y != 0 && z != 0) stack.peek().normal.scale(Math.signum(x), Math.signum(y), Math.signum(z));
    }

    public void method_22907(Quaternionfc rotation) {
        stack.peek().position.rotate(rotation);
        stack.peek().normal.rotate(rotation);
    }

    public boolean method_22911() { return stack.size() == 1; }

    public static final class class_4665 {
        final Matrix4f position;
        final Matrix3f normal;

        class_4665(Matrix4f position, Matrix3f normal) { this.position = position; this.normal = normal; }

        public Matrix4f method_23761() { return position; }

        public Matrix3f method_23762() { return normal; }
    }
}
