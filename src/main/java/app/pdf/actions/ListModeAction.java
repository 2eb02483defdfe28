package app.pdf.actions;

import app.cache.ActionType;
import app.function.NoArgFunction;

public final class ListModeAction implements NoArgFunction {
  public final String label;
  public final ActionType mode;
  public final String path;
  public final BaseFragment fragment;
  public final String hint;

  public ListModeAction(
    BaseFragment fileListFragment,
    ActionType actionType,
    String path,
    String label,
    String hint) {
    this.fragment = fileListFragment;
    this.mode = actionType;
    this.path = path;
    this.label = label;
    this.hint = hint;
  }

  @Override
  public final Object invoke() {
    BaseFragment fragment = this.fragment;
    int ordinal = this.mode.ordinal();
    String pathVal = this.path;
    if (ordinal != 0) {
      if (ordinal != 1) {
        if (ordinal == 2) {
          ActionType actionType = ActionType.CUSTOM;
          fragment.applyAction(pathVal, label, hint, actionType);
        }
      } else {
        fragment.applyAction(pathVal, fragment.currentLabel, fragment.currentHint, ActionType.ALTERNATE);
      }
    } else {
      fragment.applyAction(pathVal, fragment.currentLabel, fragment.currentHint, ActionType.DEFAULT);
    }
    return null;
  }
}
