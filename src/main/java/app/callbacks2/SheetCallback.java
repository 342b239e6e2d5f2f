package app.callbacks2;

import org.telegram.messenger.ResultCallback3;

/** Error of the crafting request (kind 5): the run ends and the sheet can be used again. */
public final class SheetCallback implements ResultCallback3 {
    public final ButtonHolder holder;
    public final int kind;

    public SheetCallback(ButtonHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onResult(Object error) {
        holder.inProgress = false;
        holder.updateState(true);
    }
}
