/*
 * Extension functions on FarmApi that let the dashboard's pages call existing endpoints under
 * their own names. Each one passes its arguments to a single FarmApi method and returns that
 * method's result unchanged, so return types and threading come from FarmApi.
 */
package app.network

import okhttp3.MultipartBody
import okhttp3.RequestBody

// The names the dashboard's pages call some FarmApi endpoints by.

fun FarmApi.getBlogs(authToken: String, lang: String) = getAllBlogs(authToken, lang)

/**
 * The arguments keep getUserAllFarmList's order, and nothing is defaulted or checked on the way
 * through.
 */
fun FarmApi.getFarmList(authToken: String, lang: String) = getUserAllFarmList(authToken, lang)

fun FarmApi.getInsuranceEnquiryList(authToken: String) = getInsuranceApplyList(authToken)

/**
 * Only the auth token is sent. Unlike the blog and farm lists, no language is passed.
 */
fun FarmApi.getLoanEnquiryList(authToken: String) = getLoanApplyList(authToken)

/** update_profile/ as the profile page names its parts: PAN card → currentPropertyPaper, bank detail → passbookPhoto. */
fun FarmApi.updateProfile(
    token: String, firstName: RequestBody, lastName: RequestBody, stateId: RequestBody, districtId: RequestBody,
    talukaId: RequestBody, name: RequestBody, docAdharCard: RequestBody, email: RequestBody, phoneNumber: RequestBody,
    address: RequestBody, profilePicture: MultipartBody.Part?, imageUpload: MultipartBody.Part?,
    fileUpload: MultipartBody.Part?, docUpload: MultipartBody.Part?
) = updateUserProfile(
    token, firstName, lastName, stateId, districtId, talukaId, name, docAdharCard, email, phoneNumber, address,
    fileUpload, imageUpload, docUpload, profilePicture
)

/**
 * Title and description go as plain strings, not as RequestBody parts like the profile update's
 * fields.
 */
fun FarmApi.submitFeedback(authToken: String, title: String, description: String) = giveUserFeedback(authToken, title, description)
