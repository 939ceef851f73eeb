package app.network

import retrofit2.Response

// The names the account screens call their endpoints and read their responses by.

fun FarmApi.loginFarmer(mobileNumber: String) = farmerLogin(mobileNumber)

fun FarmApi.sendOtp(mobileNumber: String) = sendOTP(mobileNumber)

/** farmer_signup with the values in the order the code screen passes them; each goes to its own field. */
fun FarmApi.signUpFarmer(
    otp: String, firstName: String, email: String, mobileNumber: String, stateId: String, districtId: String,
    talukaId: String, villageName: String, lastName: String, adharNumber: String, password: String
) = farmerSignUp(otp, firstName, lastName, mobileNumber, adharNumber, password, stateId, districtId, talukaId, villageName, email)

/** RxJava's ConsumerSingleObserver under the name the code screen uses. */
typealias ResultObserver<T> = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<T>

val <T> Response<T>.status: Response<T> get() = this
val Response<*>.isSuccess: Boolean get() = isSuccessful
val Response<*>.message: String get() = message()
val <T> Response<T>.data: T? get() = body()
