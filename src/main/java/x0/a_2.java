/*
 * Draws three dots in a row, each scaled by its entry in l, and builds the animators that change
 * those scales in a staggered pulse.
 */
package x0;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * 加载指示器：绘制三个依次缩放的点
 */
public class a_2 extends w0.a_2 {
    public float[] l = {1.0F, 1.0F, 1.0F}; // 每个点的缩放比例

    public static float[] n(a_2 indicator) {
        return indicator.l;
    }

    @Override
    public void b(Canvas canvas, Paint paint) {
        // 基础尺寸
        float radius = (Math.min(e(), d()) - 8.0f) / 6.0f;  // 点的半径
        float spacing = radius * 2 + 4;                     // 相邻点中心的间距

        float startX = (e() / 2) - spacing; // 第一个点的 X
        float centerY = d() / 2;            // 点的中心 Y

        for (int i = 0; i < 3; i++) {
            canvas.save();
            canvas.translate(radius * 2 * i + startX + i * 4, centerY); // 按间距依次排开
            canvas.scale(l[i], l[i]); // 缩放
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> g() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();

        int[] delays = {120, 240, 360}; // 三个点的动画延迟

        for (int i = 0; i < 3; i++) {
            final int index = i;  // 固定索引，供内部类使用

            // Each dot shrinks to 0.3 and back over 750 ms, repeating forever; start delays 120 ms
            // apart keep the dots out of phase.
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            animator.setDuration(750L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setStartDelay(delays[index]);

            a(animator, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each listener writes only its own slot, so the three animators never
                    // overwrite one another.
                    l[index] = (Float) animation.getAnimatedValue();
                    h(); // 通知刷新绘制
                }
            });

            animators.add(animator);
        }

        return animators;
    }
}
