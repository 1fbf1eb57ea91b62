/*
 * Animator listener that checks the target's switch button as soon as an animation starts; the
 * target must be a ControlledSwitchTarget.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class SwitchStartListener extends AnimatorListenerAdapter {

  public final SwitchAnimationTarget target;

  public SwitchStartListener(SwitchAnimationTarget target) {
    this.target = target;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    ((ControlledSwitchTarget) target).button.setChecked(true);
  }
}
