/*
 * Copies each animated value into the view's layout height on every frame, skipping views that
 * have no parent or no layout params.
 */
package app.support;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class HeightUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public final View view;
  
  public HeightUpdateListener(View view)
  {
    this.view = view;
  }
  
  @Override
  public final void onAnimationUpdate(ValueAnimator animator)
  {
    View view = this.view;
    if ((view != null) && (view.getParent() != null))
    {
      // The animated value must be an Integer, as ValueAnimator.ofInt produces; a float animator
      // would throw ClassCastException here.
      int height = ((Integer) animator.getAnimatedValue()).intValue();
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      if (layoutParams != null)
      {
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
      }
    }
  }
}
