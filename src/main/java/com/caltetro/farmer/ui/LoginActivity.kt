/*
 * Sets up the login screen and gives each of its three buttons its own LoginClickListener: 0 for
 * login, 1 for registration and 2 for language. The API is created lazily on first read.
 * compositeDisposable is disposed in onDestroy, so anything added to it ends with the screen.
 */
package com.caltetro.farmer.ui

import android.os.Bundle
import app.network.FarmApi
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.LoginClickListener
import app.ui.callbacks.ServiceLocator
import com.caltetro.farmer.databinding.ActivityLoginBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** The launcher: login with the mobile number, the way to registration and the language chooser. */
class LoginActivity : LocalizedActivity() {
    lateinit var binding: ActivityLoginBinding
    val apiService: Lazy<FarmApi> = lazy { ServiceLocator.getFarmApi() }
    val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnLogin.setOnClickListener(LoginClickListener(this, 0))
        binding.btnLoginRegister.setOnClickListener(LoginClickListener(this, 1))
        binding.btnLoginLanguage.setOnClickListener(LoginClickListener(this, 2))
    }

    /**
     * Changes only the login button; the register and language buttons stay as they are.
     */
    fun setButtonEnabled(enabled: Boolean) {
        binding.btnLogin.isEnabled = enabled
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
