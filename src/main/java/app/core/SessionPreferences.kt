/*
 * Keeps the signed-in user's profile and auth token in a private SharedPreferences file and reads
 * single fields back for the UI. saveUser writes every field through one shared editor and applies
 * them together. The getters return an empty string for a missing key, and logout wipes the file
 * and sends the user to LoginActivity.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.caltetro.farmer.model.UserDetails
import com.caltetro.farmer.ui.DashboardActivity
import com.caltetro.farmer.ui.LoginActivity

class SessionPreferences(context: Context) {

    val prefs: SharedPreferences
    val editor: SharedPreferences.Editor

    init {
        // Mode 0 is Context.MODE_PRIVATE. Saved sessions live under this file name and the key
        // strings below, spelling included; renaming any of them makes existing data unreadable.
        prefs = context.getSharedPreferences("acfprf", 0)
        editor = prefs.edit()
        editor.apply()
    }

    /**
     * The user's id is stored twice, under "id" and "farmerId". A null field removes its key, as
     * putString with null does, so the matching getter then returns the empty default.
     */
    fun saveUser(user: UserDetails) {
        val userId = user.id
        val authToken = user.authToken
        val profileId = user.id
        val firstName = user.firstName
        val lastName = user.lastName
        val emailAddress = user.emailAddress
        val profilePhoto = user.profilePhoto
        val mobileNumber = user.mobileNumber
        val aadharNumber = user.aadharNumber
        val docAadharCard = user.docAadharCard
        val docPanCard = user.docPanCard
        val docBankDetail = user.docBankDetail
        val stateId = user.stateId
        val districtId = user.districtId
        val talukaId = user.talukaId
        val villageName = user.villageName
        val address = user.address
        editor.putString("id", userId)
        editor.putString("auth-token", authToken)
        editor.putString("farmerId", profileId)
        editor.putString("firstName", firstName)
        editor.putString("lastName", lastName)
        editor.putString("email", emailAddress)
        editor.putString("profilePicture", profilePhoto)
        editor.putString("mobileNumber", mobileNumber)
        editor.putString("adharNumber", aadharNumber)
        editor.putString("docAdharCard", docAadharCard)
        editor.putString("docPanCard", docPanCard)
        editor.putString("docBankDetial", docBankDetail)
        editor.putString("stateID", stateId)
        editor.putString("districtID", districtId)
        editor.putString("talukaID", talukaId)
        editor.putString("villageName", villageName)
        editor.putString("address", address)
        editor.apply()
    }

    fun getAuthToken(): String {
        val authToken = prefs.getString("auth-token", "")
        return authToken.toString()
    }

    fun getEmail(): String {
        val email = prefs.getString("email", "")
        return email.toString()
    }

    fun getFullName(): String {
        val firstName = prefs.getString("firstName", "")
        val lastName = prefs.getString("lastName", "")
        // Missing names give empty parts, so an empty profile yields a single space and not an
        // empty string.
        return "$firstName $lastName"
    }

    fun getMobileNumber(): String {
        val mobileNumber = prefs.getString("mobileNumber", "")
        return mobileNumber.toString()
    }

    fun getProfilePicture(): String {
        val profilePicture = prefs.getString("profilePicture", "")
        return profilePicture.toString()
    }

    fun logout(activity: DashboardActivity) {
        editor.clear()
        // commit writes the cleared file synchronously, so LoginActivity starts with no stored
        // session.
        editor.commit()
        editor.apply()
        val intent = Intent(activity, LoginActivity::class.java)
        intent.flags = 0
        activity.startActivity(intent)
        activity.finish()
    }
}
