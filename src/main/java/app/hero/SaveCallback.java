package app.hero;

import l2.l_2;
import m2.o_2;
import m2.p_2;
import app.image.ToastUtils;
import z1.v_2;

public final class SaveCallback extends p_2 implements l_2 {
    public static final SaveCallback instance = new SaveCallback();

    public SaveCallback() {
        super(1);
    }

    /**
     * Shows the path the audio was saved to in a long toast.
     */
    public final void onSaved(String savePath) {
        o_2.f(savePath, "savePath");
        ToastUtils.showLongToast(o_2.m("已保存到：", savePath));
    }

    @Override
    public Object invoke(Object value) {
        onSaved((String) value);
        return v_2.a;
    }
}
