/*
 * Passed to the view model's saveAudio on a download click; invoke with a save path shows that
 * path in a long toast.
 */
package app.hero;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.image.ToastUtils;

public final class SaveCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public static final SaveCallback instance = new SaveCallback();

    public SaveCallback() {
        super(1);
    }

    public final void onSaved(String savePath) {
        ToastUtils.showLongToast("已保存到：" + savePath);
    }

    @Override
    public Unit invoke(String value) {
        onSaved(value);
        return Unit.INSTANCE;
    }
}
