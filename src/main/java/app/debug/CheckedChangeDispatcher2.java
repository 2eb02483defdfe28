/*
 * Checked-change listener shared by two kinds of target, and the action code decides how the
 * target is cast. Code 0 treats it as the ad debug fragment and saves the preview toolbar setting.
 * Any other code treats it as a Chip: the change goes to the chip's group handler first and then
 * to the chip's own listener.
 */
package app.debug;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import checkable.CheckableItem;
import app.dispatch.ChipStateHandler;
import app.dispatch.ChipStateOwner;
import app.model2.PreviewSettings;

public final class CheckedChangeDispatcher2 implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final Object target;

    public CheckedChangeDispatcher2(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.action) {
            case 0:
                DebugAdConfigFragment debugAdConfigFragment = (DebugAdConfigFragment) this.target;
                // The shared instance is changed before saveSettings runs, so the save writes the
                // new value.
                PreviewSettings.getInstance(debugAdConfigFragment.p()).showToolbar = isChecked;
                PreviewSettings.getInstance(debugAdConfigFragment.p()).saveSettings(debugAdConfigFragment.p());
                return;
            default:
                Chip chip = (Chip) this.target;
                CheckableItem.ChipHost<Chip> chipHost = chip.j;
                if (chipHost != null) {
                    ChipStateHandler delegate = ((ChipStateOwner) (Object) chipHost).handler;
                    // check and uncheck report whether the group state actually changed, and
                    // listeners are notified only in that case. Unchecking passes the handler's
                    // selectionRequired flag along.
                    if (isChecked ? delegate.check(chip) : delegate.uncheck(chip, delegate.selectionRequired)) {
                        delegate.notifyCheckedChanged();
                    }
                }
                // The chip's own listener runs even when the chip has no host.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.i;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
        }
    }
}
