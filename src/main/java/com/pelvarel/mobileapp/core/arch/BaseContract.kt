package com.pelvarel.mobileapp.core.arch

/**
 * The contract every screen's View and Presenter build on: a view is handed its presenter.
 */
interface BaseContract {
    interface Presenter

    interface View {
        fun setPresenter(presenter: Presenter)
    }
}
