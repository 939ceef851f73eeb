package com.caltetro.farmer.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * The farmer's account as the server sends it; otp is the code sent to the mobile number.
 */
data class UserDetails(
    @b_2("id") val id: String,
    @b_2("authToken") val authToken: String,
    @b_2("otp") val otp: String?,
    @b_2("firstName") val firstName: String,
    @b_2("lastName") val lastName: String,
    @b_2("email") val emailAddress: String,
    @b_2("profilePicture") val profilePhoto: String,
    @b_2("mobileNumber") val mobileNumber: String,
    @b_2("adharNumber") val aadharNumber: String,
    @b_2("docAdharCard") val docAadharCard: String,
    @b_2("docPanCard") val docPanCard: String,
    @b_2("docBankDetial") val docBankDetail: String,
    @b_2("stateID") val stateId: String,
    @b_2("districtID") val districtId: String,
    @b_2("talukaID") val talukaId: String,
    @b_2("villageName") val villageName: String?,
    @b_2("address") val address: String?
) : Serializable
