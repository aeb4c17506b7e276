/*
 * Picks animation specs and target values for an enter/exit fade or scale, with kind choosing the
 * role: 0 fade spec, 1 fade alpha per state, 2 scale spec, anything else scale value per state.
 * Enter values come from enterHolder.specs and exit values from exitHolder.specs. A missing spec
 * falls back to ContentTransformHelper.defaultSpec, and a missing value falls back to 1.0f.
 */
package app.routing

import animation.AnimatedScope

class TransitionValueSelector(
    val enterHolder: AnimationSpec,
    val exitHolder: ComposableLambdaHolder,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // For kinds 0 and 2 the argument must be an AnimatedScope; anything else throws
                // ClassCastException here.
                val scope = p1 as AnimatedScope
                when {
                    scope.isTransition(EnterExitState.PreEnter, EnterExitState.Visible) -> {
                        val fade = enterHolder.specs.fade
                        // A null fade and a fade without a transition both end in the default
                        // spec.
                        val t = fade?.transition
                        if (t != null) {
                            t
                        } else {
                            ContentTransformHelper.defaultSpec
                        }
                    }
                    scope.isTransition(EnterExitState.Visible, EnterExitState.PostExit) -> {
                        val fade = exitHolder.specs.fade
                        val t = fade?.transition
                        if (t != null) {
                            t
                        } else {
                            ContentTransformHelper.defaultSpec
                        }
                    }
                    else -> ContentTransformHelper.defaultSpec
                }
            }

            1 -> {
                // Ordinal 0 takes the enter fade alpha, 1 always yields 1.0f, and 2 takes the exit
                // fade alpha, each defaulting to 1.0f when no fade is set; any other ordinal
                // throws NoWhenBranchMatchedException.
                when ((p1 as EnterExitState).ordinal) {
                    0 -> {
                        val enterFade = enterHolder.specs.fade
                        if (enterFade != null) {
                            enterFade.alpha
                        } else {
                            1.0f
                        }
                    }
                    1 -> 1.0f
                    2 -> {
                        val exitFade = exitHolder.specs.fade
                        if (exitFade != null) {
                            exitFade.alpha
                        } else {
                            1.0f
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // Same selection as kind 0 but reads scale instead of fade, so scale can run on a
            // different spec than fade.
            2 -> {
                val scaleScope = p1 as AnimatedScope
                when {
                    scaleScope.isTransition(EnterExitState.PreEnter, EnterExitState.Visible) -> {
                        val enterScale = enterHolder.specs.scale
                        val enterTransition = enterScale?.transition
                        if (enterTransition != null) {
                            enterTransition
                        } else {
                            ContentTransformHelper.defaultSpec
                        }
                    }
                    scaleScope.isTransition(EnterExitState.Visible, EnterExitState.PostExit) -> {
                        val exitScale = exitHolder.specs.scale
                        val exitTransition = exitScale?.transition
                        if (exitTransition != null) {
                            exitTransition
                        } else {
                            ContentTransformHelper.defaultSpec
                        }
                    }
                    else -> ContentTransformHelper.defaultSpec
                }
            }

            else -> when ((p1 as EnterExitState).ordinal) {
                // Reached for every kind except 0, 1 and 2. Ordinal 0 takes the enter scale and 2
                // the exit scale, each falling back to 1.0f. For example, with no enter scale set,
                // ordinal 0 yields 1.0f. Ordinal 1 always returns 1.0f.
                0 -> {
                    val enterScale = enterHolder.specs.scale
                    if (enterScale != null) {
                        enterScale.scale
                    } else {
                        1.0f
                    }
                }
                1 -> 1.0f
                2 -> {
                    val exitScale = exitHolder.specs.scale
                    if (exitScale != null) {
                        exitScale.scale
                    } else {
                        1.0f
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
