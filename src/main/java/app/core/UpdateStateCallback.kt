/*
 * Turns AppUpdateInfo from Play into an update decision for InAppUpdateManager. It is written as a
 * function so it can be wrapped as a task success callback. Kind 0 weighs an available update's
 * priority and staleness and starts an immediate or flexible flow through startUpdateFlow. Any
 * other kind uses the manager's resultCode to offer a restart or resume an immediate update.
 */
package app.core

import com.google.android.play.core.appupdate.AppUpdateInfo as a_2

class UpdateStateCallback(
    private val manager: InAppUpdateManager,
    private val kind: Int
) : (a_2) -> Unit {

    override fun invoke(state: a_2) {
        onStateChanged(state)
    }

    fun onStateChanged(state: a_2) {
        when (kind) {
            0 -> {
                // 2 is UpdateAvailability.UPDATE_AVAILABLE; in the type checks below, 1 is
                // AppUpdateType.IMMEDIATE and 0 is FLEXIBLE.
                if (state.updateAvailability() == 2) {
                    // Update available
                    val priority = state.updatePriority()
                    // May be null, and then priorities 2 to 4 start nothing because every
                    // threshold test fails.
                    val stalenessDays = state.clientVersionStalenessDays()

                    // Mandatory/flexible handling
                    if (priority == 5) {
                        if (state.isUpdateTypeAllowed(1)) {
                            InAppUpdateManager.startUpdateFlow(
                                manager,
                                state,
                                1
                            )
                        }
                    } else if (priority == 4) {
                        if (stalenessDays != null && stalenessDays >= 5 && state.isUpdateTypeAllowed(1)) {
                            InAppUpdateManager.startUpdateFlow(
                                manager,
                                state,
                                1
                            )
                        } else if (stalenessDays != null && stalenessDays >= 3 && state.isUpdateTypeAllowed(0)) {
                            InAppUpdateManager.startUpdateFlow(
                                manager,
                                state,
                                0
                            )
                        }
                    } else if (priority == 3) {
                        if (stalenessDays != null && stalenessDays >= 30 && state.isUpdateTypeAllowed(1)) {
                            InAppUpdateManager.startUpdateFlow(
                                manager,
                                state,
                                1
                            )
                        } else if (stalenessDays != null && stalenessDays >= 15 && state.isUpdateTypeAllowed(0)) {
                            InAppUpdateManager.startUpdateFlow(
                                manager,
                                state,
                                0
                            )
                        }
                    } else if (priority == 2) {
                        if (stalenessDays != null && stalenessDays >= 90 && state.isUpdateTypeAllowed(1)) {
                            InAppUpdateManager.startUpdateFlow(
                                manager,
                                state,
                                1
                            )
                        } else if (stalenessDays != null && stalenessDays >= 30 && state.isUpdateTypeAllowed(0)) {
                            InAppUpdateManager.startUpdateFlow(
                                manager,
                                state,
                                0
                            )
                        }
                    } else if (priority == 1) {
                        // Priority 1 asks for a flexible flow with no staleness threshold;
                        // priority 0 or any other value starts nothing.
                        InAppUpdateManager.startUpdateFlow(
                            manager,
                            state,
                            0
                        )
                    }
                } else {
                    timber.log.Timber.d("No updates available.")
                }
            }

            else -> {
                // resultCode holds the last type given to startUpdateFlow. After a flexible
                // request, status 11 (InstallStatus.DOWNLOADED) offers the restart. After an
                // immediate one, availability 3 (DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) restarts
                // the immediate flow.
                if (manager.resultCode == 0) {
                    if (state.installStatus() == 11) {
                        manager.showRestartSnackbar()
                    }
                } else if (manager.resultCode == 1) {
                    if (state.updateAvailability() == 3) {
                        InAppUpdateManager.startUpdateFlow(
                            manager,
                            state,
                            1
                        )
                    }
                }
            }
        }
    }
}
