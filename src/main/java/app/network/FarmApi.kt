/*
 * Declares the farm backend's HTTP calls for Retrofit, each returning an RxJava Single of the raw
 * Response, so a non-2xx status arrives as a Response to inspect rather than as an error, and
 * nothing is sent until the Single is subscribed. Every endpoint carries an absolute URL, which
 * Retrofit uses in place of any base URL. Only sendOTP, farmerSignUp, farmerLogin and the state,
 * district and taluka lookups omit the auth-token header. The stateID, districtID and talukaID
 * keys recur across the lookups, sign-up, profile and farm forms. farmId keys the farm and season
 * calls, while farmSeasonId keys the expense, production and crop-card calls.
 */
package app.network

import app.ui.callbacks.ServiceLocator

import retrofit2.Response as u0_2

import com.caltetro.farmer.model.AddFarmProductionResponse
import com.caltetro.farmer.model.AddInsuranceInquiryResponse
import com.caltetro.farmer.model.AddLoanInquiryResponse
import com.caltetro.farmer.model.AddSharedFarmResponse
import com.caltetro.farmer.model.AlertMessagesResponse
import com.caltetro.farmer.model.AllSeasonsResponse
import com.caltetro.farmer.model.AuthenticationResponse
import com.caltetro.farmer.model.BlogDetailsResponse
import com.caltetro.farmer.model.CheckFirstFarmResponse
import com.caltetro.farmer.model.ContactDetails
import com.caltetro.farmer.model.CostEstimationResponse
import com.caltetro.farmer.model.CropDetailsResponse
import com.caltetro.farmer.model.CropListResponse
import com.caltetro.farmer.model.CropVarietyListResponse
import com.caltetro.farmer.model.DistrictListResponse
import com.caltetro.farmer.model.ExpenseListResponse
import com.caltetro.farmer.model.FarmActiveSeasonResponse
import com.caltetro.farmer.model.FarmAllSeasonsResponse
import com.caltetro.farmer.model.FarmAreaRangeResponse
import com.caltetro.farmer.model.FarmDetailsResponse
import com.caltetro.farmer.model.FarmListResponse
import com.caltetro.farmer.model.IDNameListResponse
import com.caltetro.farmer.model.InsuranceEnquiryListResponse
import com.caltetro.farmer.model.InsuranceTypesResponse
import com.caltetro.farmer.model.LoanEnquiryListResponse
import com.caltetro.farmer.model.LoanTypesResponse
import com.caltetro.farmer.model.PaymentDetailsResponse
import com.caltetro.farmer.model.PaymentHistoryList
import com.caltetro.farmer.model.PaymentOrderResponse
import com.caltetro.farmer.model.PestDiseaseListResponse
import com.caltetro.farmer.model.ProductionUnitListResponse
import com.caltetro.farmer.model.SharedFarmList
import com.caltetro.farmer.model.SoilTypeListResponse
import com.caltetro.farmer.model.StateListResponse
import com.caltetro.farmer.model.SuccessResponse
import com.caltetro.farmer.model.TalukaListResponse
import com.caltetro.farmer.model.TimeSeriesListResponse
import com.caltetro.farmer.model.ValidateAgentCodeResponse

import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Multipart as l_2
import retrofit2.http.POST as o_2
import retrofit2.http.Part as q_2
import retrofit2.http.Path as s
import retrofit2.http.Query as t_2

import io.reactivex.rxjava3.core.Single as b_2

import okhttp3.RequestBody as e0_2
import okhttp3.MultipartBody.Part as x_2

/**
 * Endpoints of the farm backend; authenticated calls pass the token in the "auth-token" header.
 */
interface FarmApi {

    /**
     * A form-encoded POST: the field goes into an application/x-www-form-urlencoded body, not the
     * URL.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/send_otp/")
    fun sendOTP(
        @c_2("mobileNumber") mobileNumber: String
    ): b_2<u0_2<AuthenticationResponse>>



    /**
     * All eleven fields are non-null Strings, so a field the user left blank is still sent, as an
     * empty value. The location keys are the same stateID, districtID and talukaID that the
     * district and taluka lookups send.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/farmer_signup/")
    fun farmerSignUp(
        @c_2("otp") otp: String,
        @c_2("firstName") firstName: String,
        @c_2("lastName") lastName: String,
        @c_2("mobileNumber") mobileNumber: String,
        @c_2("adharNumber") adharNumber: String,
        @c_2("password") password: String,
        @c_2("stateID") stateId: String,
        @c_2("districtID") districtId: String,
        @c_2("talukaID") talukaId: String,
        @c_2("villageName") villageName: String,
        @c_2("email") email: String
    ): b_2<u0_2<AuthenticationResponse>>

    /**
     * Sends only the mobile number and parses the reply into the same AuthenticationResponse type
     * as sendOTP and farmerSignUp.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/farmer_login/")
    fun farmerLogin(
        @c_2("mobileNumber") mobileNumber: String
    ): b_2<u0_2<AuthenticationResponse>>


    /**
     * Retrofit sends the auth-token header exactly as given, so any prefix the backend expects
     * must already be part of the string.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/user_feedback/")
    fun giveUserFeedback(
        @i_2("auth-token") authToken: String,
        @c_2("feedbackTitle") feedbackTitle: String,
        @c_2("feedbackDescription") feedbackDescription: String
    ): b_2<u0_2<SuccessResponse>>

    /**
     * Shares its path with getAllBlogs; only the added id query separates the two, e.g. ln=en&id=7
     * here versus ln=en there. Retrofit URL-encodes both values.
     */
    @f_2("https://www.cropportal.example/api/blogs/")
    fun getBlogDetails(
        @i_2("auth-token") authToken: String,
        @t_2("ln") lang: String,
        @t_2("id") blogId: String
    ): b_2<u0_2<BlogDetailsResponse>>

    @f_2("https://www.cropportal.example/api/blogs/")
    fun getAllBlogs(
        @i_2("auth-token") authToken: String,
        @t_2("ln") lang: String
    ): b_2<u0_2<BlogDetailsResponse>>


    /**
     * Unlike the GET lookups, this call sends the language as an ln form field in the POST body,
     * not as a query parameter.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/Get_variety/")
    fun getCropVarieties(
        @i_2("auth-token") authToken: String,
        @c_2("cropId") cropId: String,
        @c_2("ln") lang: String
    ): b_2<u0_2<CropVarietyListResponse>>


    @f_2("https://www.cropportal.example/api/get_horticultural_crop_types/")
    fun getHorticulturalCropTypes(
        @i_2("auth-token") authToken: String
    ): b_2<u0_2<CropListResponse>>

    /**
     * The fruitType argument goes out under the horticulturalCropTypes key. All five filters are
     * required, so a filter the caller does not use still travels as an empty field.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/crop_list/")
    fun getCropList(
        @i_2("auth-token") authToken: String,
        @c_2("ln") lang: String,
        @c_2("districtID") districtId: String,
        @c_2("seasonId") seasonId: String,
        @c_2("cropType") cropType: String,
        @c_2("horticulturalCropTypes") fruitType: String
    ): b_2<u0_2<CropListResponse>>

    @f_2("https://www.cropportal.example/api/get_soil_type/")
    fun getSoilType(
        @i_2("auth-token") authToken: String,
        @t_2("ln") lang: String
    ): b_2<u0_2<SoilTypeListResponse>>

    /**
     * A multipart POST: each text field is a RequestBody that the caller builds with its own media
     * type. The four image parameters are unnamed parts, so each MultipartBody.Part must carry its
     * own form name. Retrofit leaves out a null part, so an update can send no new images.
     */
    @l_2
    @o_2("https://www.cropportal.example/api/update_profile/")
    fun updateUserProfile(
        @i_2("auth-token") authToken: String,
        @q_2("firstName") firstName: e0_2,
        @q_2("lastName") lastName: e0_2,
        @q_2("stateID") stateId: e0_2,
        @q_2("districtID") districtId: e0_2,
        @q_2("talukaID") talukaId: e0_2,
        @q_2("villageName") villageName: e0_2,
        @q_2("adharNumber") adharNumber: e0_2,
        @q_2("email") email: e0_2,
        @q_2("mobileNumber") mobileNumber: e0_2,
        @q_2("address") address: e0_2,
        @q_2 currentPropertyPaper: x_2?,
        @q_2 adharCardImage: x_2?,
        @q_2 passbookPhoto: x_2?,
        @q_2 profilePic: x_2?
    ): b_2<u0_2<AuthenticationResponse>>

    @f_2("https://www.cropportal.example/api/payment_history/")
    fun getAllPaymentHistory(
        @i_2("auth-token") authToken: String
    ): b_2<u0_2<PaymentHistoryList>>

    /**
     * Sends the farm id together with its passcode, under the farmId and passCode keys.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/farm_sharing/add/")
    fun addSharedFarms(
        @i_2("auth-token") authToken: String,
        @c_2("farmId") farmId: String,
        @c_2("passCode") passcode: String
    ): b_2<u0_2<AddSharedFarmResponse>>

    @f_2("https://www.cropportal.example/api/farm_sharing/list/")
    fun getAllSharedFarmList(
        @i_2("auth-token") authToken: String,
        @t_2("ln") lang: String
    ): b_2<u0_2<SharedFarmList>>

    /**
     * Keyed by farmSeasonId, not farmId. productionValue is sent under the production key, and
     * every amount travels as a String that the caller formats.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/add_production/")
    fun addFarmProduction(
        @i_2("auth-token") authToken: String,
        @c_2("farmSeasonId") farmSeasonId: String,
        @c_2("production") productionValue: String,
        @c_2("productionUnit") productionUnit: String,
        @c_2("incomeAmount") incomeAmount: String
    ): b_2<u0_2<AddFarmProductionResponse>>

    /**
     * The id parameter is sent under the sharedFarmId key.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/farm_sharing/delete/")
    fun deleteSharedFarm(
        @i_2("auth-token") authToken: String,
        @c_2("sharedFarmId") id: String
    ): b_2<u0_2<SuccessResponse>>

    /**
     * Alerts are requested for one farm, with the language sent as a form field.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/alert_messages/")
    fun getAlertMessageList(
        @i_2("auth-token") authToken: String,
        @c_2("ln") lang: String,
        @c_2("farmId") farmId: String
    ): b_2<u0_2<AlertMessagesResponse>>

    @f_2("https://www.cropportal.example/api/is_first_farm/")
    fun isFirstFarm(
        @i_2("auth-token") authToken: String
    ): b_2<u0_2<CheckFirstFarmResponse>>

    @f_2("https://www.cropportal.example/api/get_production_unit/")
    fun getProductionUnit(
        @i_2("auth-token") authToken: String,
        @t_2("ln") lang: String
    ): b_2<u0_2<ProductionUnitListResponse>>

    /**
     * Needs both the farm id and the season id of that farm.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/crop_cards/")
    fun cropCards(
        @i_2("auth-token") authToken: String,
        @c_2("farmId") farmId: String,
        @c_2("farmSeasonId") farmSeasonId: String,
        @c_2("ln") lang: String
    ): b_2<u0_2<CropDetailsResponse>>

    /**
     * Retrofit percent-encodes farmId and substitutes it for the {farmId} segment, so an id of 12
     * gives the path delete_farm/12/.
     */
    @f_2("https://www.cropportal.example/api/delete_farm/{farmId}/")
    fun deleteFarm(
        @i_2("auth-token") authToken: String,
        @s("farmId") farmId: String
    ): b_2<u0_2<FarmDetailsResponse>>

    @f_2("https://www.cropportal.example/api/get_loan_type/")
    fun getLoanTypes(
        @i_2("auth-token") authToken: String
    ): b_2<u0_2<LoanTypesResponse>>

    @f_2("https://www.cropportal.example/api/get_insurance_type/")
    fun getInsuranceTypes(
        @i_2("auth-token") authToken: String
    ): b_2<u0_2<InsuranceTypesResponse>>

    /**
     * The loan amount is sent as a String, so the caller decides how it is formatted.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/add_loan_enquiry/")
    fun applyForLoan(
        @i_2("auth-token") authToken: String,
        @c_2("loanType") loanType: String,
        @c_2("loanAmount") loanAmount: String
    ): b_2<u0_2<AddLoanInquiryResponse>>

    /**
     * sumAssured and remarks are both required form fields. An empty remarks value is still sent.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/add_insurance_enquiry/")
    fun applyForInsurance(
        @i_2("auth-token") authToken: String,
        @c_2("insuranceType") insuranceType: String,
        @c_2("sumAssured") sumAssured: String,
        @c_2("remarks") remarks: String
    ): b_2<u0_2<AddInsuranceInquiryResponse>>

    @f_2("https://www.cropportal.example/api/insurance_enquiry_list/")
    fun getInsuranceApplyList(
        @i_2("auth-token") authToken: String
    ): b_2<u0_2<InsuranceEnquiryListResponse>>

    @f_2("https://www.cropportal.example/api/loan_enquiry_list/")
    fun getLoanApplyList(
        @i_2("auth-token") authToken: String
    ): b_2<u0_2<LoanEnquiryListResponse>>

    @f_2("https://www.cropportal.example/api/delete_user/")
    fun deleteUser(
        @i_2("auth-token") authToken: String
    ): b_2<u0_2<SuccessResponse>>

    /**
     * Takes the same fields as getAllSeasonsOfFarm but has a different path and response type.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/get_active_season/")
    fun getActiveSeasonOfFarm(
        @i_2("auth-token") authToken: String,
        @c_2("farmId") farmId: String,
        @c_2("ln") lang: String
    ): b_2<u0_2<FarmActiveSeasonResponse>>

    @e_2
    @o_2("https://www.cropportal.example/api/get_farm_season/")
    fun getAllSeasonsOfFarm(
        @i_2("auth-token") authToken: String,
        @c_2("farmId") farmId: String,
        @c_2("ln") lang: String
    ): b_2<u0_2<FarmAllSeasonsResponse>>

    /**
     * Not tied to a farm; the language goes in the ln query.
     */
    @f_2("https://www.cropportal.example/api/get_season/")
    fun getAllSeasons(
        @i_2("auth-token") authToken: String,
        @t_2("ln") lang: String
    ): b_2<u0_2<AllSeasonsResponse>>

    /**
     * create() builds nothing itself; it returns whatever ServiceLocator.getFarmApi() supplies.
     */
    companion object {
        /** The app's client of this backend. */
        fun create(): FarmApi = ServiceLocator.getFarmApi()
    }

    /**
     * Lists the expenses of one season of a farm, selected by farmSeasonId.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/get_expense_list/by_farm_season_id/")
    fun getExpenseList(
        @i_2("auth-token") authToken: String,
        @c_2("farmSeasonId") farmSeasonId: String
    ): b_2<u0_2<ExpenseListResponse>>

    /**
     * Adds one expense to a season. The amount is sent as a caller-formatted String.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/add_expense/")
    fun addExpense(
        @i_2("auth-token") authToken: String,
        @c_2("farmSeasonId") farmSeasonId: String,
        @c_2("expenseTypeId") expenseTypeId: String,
        @c_2("expenseAmount") expenseAmount: String
    ): b_2<u0_2<SuccessResponse>>

    /**
     * Deletes one expense, identified by expenseId.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/delete_expense/")
    fun deleteExpense(
        @i_2("auth-token") authToken: String,
        @c_2("expenseId") expenseId: String
    ): b_2<u0_2<SuccessResponse>>

    /**
     * summerCropId is sent under the summerCropID key. dateOfSowing is a plain String, and its
     * format is not checked here.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/add_season/")
    fun addSeasonToFarm(
        @i_2("auth-token") authToken: String,
        @c_2("farmId") farmId: String,
        @c_2("summerCropID") summerCropId: String,
        @c_2("cropVarietiesId") cropVarietiesId: String,
        @c_2("dateOfSowing") dateOfSowing: String
    ): b_2<u0_2<AddLoanInquiryResponse>>

    /**
     * The keyword travels in the POST body, so it stays out of the URL. The result has the same
     * FarmListResponse type as getUserAllFarmList.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/search/")
    fun getSearchedFarms(
        @i_2("auth-token") authToken: String,
        @c_2("searchKeyword") keyword: String,
        @c_2("ln") lang: String
    ): b_2<u0_2<FarmListResponse>>

    @f_2("https://www.cropportal.example/api/get_expense_type/")
    fun getAllExpenseTypes(
        @i_2("auth-token") authToken: String
    ): b_2<u0_2<IDNameListResponse>>

    @f_2("https://www.cropportal.example/api/contact_detail/")
    fun getLiveChat(
        @i_2("auth-token") authToken: String
    ): b_2<u0_2<ContactDetails>>

    /**
     * Requested for one farm, with the language sent in the form body.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/get_pest_and_diseases/")
    fun getPestAndDiseases(
        @i_2("auth-token") authToken: String,
        @c_2("farmId") farmId: String,
        @c_2("ln") lang: String
    ): b_2<u0_2<PestDiseaseListResponse>>

    /**
     * Has no auth-token header, so it can run before login. It starts the state, district and
     * taluka chain.
     */
    @f_2("https://www.cropportal.example/api/state/")
    fun getAllStates(
        @t_2("ln") lang: String
    ): b_2<u0_2<StateListResponse>>


    /**
     * Filtered by a stateID, and also sent without an auth-token header.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/district/")
    fun getAllDistricts(
        @c_2("stateID") stateId: String,
        @c_2("ln") lang: String
    ): b_2<u0_2<DistrictListResponse>>

    /**
     * Filtered by a districtID, and also sent without an auth-token header.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/taluka/")
    fun getAllTalukas(
        @c_2("districtID") districtId: String,
        @c_2("ln") lang: String
    ): b_2<u0_2<TalukaListResponse>>

    /**
     * The farmId fills the path segment, as in deleteFarm.
     */
    @f_2("https://www.cropportal.example/api/time_series/{farmId}/")
    fun getTimeSeriesData(
        @i_2("auth-token") authToken: String,
        @s("farmId") farmId: String
    ): b_2<u0_2<TimeSeriesListResponse>>

    @f_2("https://www.cropportal.example/api/get_min_max_farm_area/")
    fun getMinMaxFarmArea(
        @i_2("auth-token") authToken: String
    ): b_2<u0_2<FarmAreaRangeResponse>>

    /**
     * Sends eighteen named text parts plus up to three images, any of which may be null and then
     * left out. The text layout of areaCoordinate and mapParameters is whatever the caller encodes
     * into their RequestBody.
     */
    @l_2
    @o_2("https://www.cropportal.example/api/add_farm/")
    fun addFarm(
        @i_2("auth-token") authToken: String,
        @q_2("adharNumber") adhar: e0_2,
        @q_2("address") address: e0_2,
        @q_2("totalArea") totalArea: e0_2,
        @q_2("farmName") farmName: e0_2,
        @q_2("areaCoordinate") coordinates: e0_2,
        @q_2("stateID") stateId: e0_2,
        @q_2("districtID") districtId: e0_2,
        @q_2("talukaID") talukaId: e0_2,
        @q_2("villageName") village: e0_2,
        @q_2("mapParameters") location: e0_2,
        @q_2("soilTypeId") soilType: e0_2,
        @q_2("unitTypeForArea") unitType: e0_2,
        @q_2("isBankLoan") isBankLoan: e0_2,
        @q_2("isCropInsurance") isCropInsurance: e0_2,
        @q_2("otherAssistance") otherAssistance: e0_2,
        @q_2("farmingType") farmingType: e0_2,
        @q_2("irrigationInfo") irrigationInfo: e0_2,
        @q_2("isGroundWaterWell") isGroundWaterWell: e0_2,
        @q_2 farmImage1: x_2?,
        @q_2 farmImage2: x_2?,
        @q_2 farmImage3: x_2?
    ): b_2<u0_2<FarmDetailsResponse>>

    /**
     * Sends only eight named text parts, with farmId identifying the farm. This call cannot change
     * area, coordinates, state, district or taluka.
     */
    @l_2
    @o_2("https://www.cropportal.example/api/update_farm/")
    fun updateFarm(
        @i_2("auth-token") authToken: String,

        @q_2("farmId") farmId: e0_2,
        @q_2("address") address: e0_2,
        @q_2("farmName") farmName: e0_2,
        @q_2("farmingType") farmingType: e0_2,

        @q_2("irrigationInfo") irrigationInfo: e0_2,
        @q_2("isGroundWaterWell") isGroundWaterWell: e0_2,
        @q_2("villageName") village: e0_2,
        @q_2("soilTypeId") soilType: e0_2,
        @q_2 farmImage1: x_2?,
        @q_2 farmImage2: x_2?,
        @q_2 farmImage3: x_2?
    ): b_2<u0_2<FarmDetailsResponse>>


    /**
     * Farms of the token's user, with the language sent as a query parameter.
     */
    @f_2("https://www.cropportal.example/api/farm_list/")
    fun getUserAllFarmList(
        @i_2("auth-token") authToken: String,
        @t_2("ln") lang: String
    ): b_2<u0_2<FarmListResponse>>

    /**
     * Combines a path value with a query, e.g. farmId 12 and ln en give farm_detail/12/?ln=en.
     */
    @f_2("https://www.cropportal.example/api/farm_detail/{farmId}/")
    fun getFarmData(
        @i_2("auth-token") authToken: String,
        @s("farmId") farmId: String,
        @t_2("ln") lang: String
    ): b_2<u0_2<FarmDetailsResponse>>


    /**
     * The price is computed from totalArea alone, which is sent as a String.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/price_calculate/")
    fun getCostEstimation(
        @i_2("auth-token") authToken: String,
        @c_2("totalArea") totalArea: String
    ): b_2<u0_2<CostEstimationResponse>>

    /**
     * The form keys differ from the parameter names: paymentId goes out as transactionId, amount
     * as paiedAmount, status as paymentStatus, statusDate as paymentDateTime, paymentResponse as
     * other and note as agentCode.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/payment/")
    fun makePayment(
        @i_2("auth-token") token: String,
        @c_2("farmId") farmId: String,
        @c_2("transactionId") paymentId: String,
        @c_2("paiedAmount") amount: String,
        @c_2("paymentStatus") status: String,
        @c_2("paymentDateTime") statusDate: String,
        @c_2("other") paymentResponse: String,
        @c_2("agentCode") note: String
    ): b_2<u0_2<PaymentDetailsResponse>>

    /**
     * Sends the agent code in the form body together with the user's token.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/validate_agent_code/")
    fun getValidateAgentCode(
        @i_2("auth-token") authToken: String,
        @c_2("agentCode") agentCode: String
    ): b_2<u0_2<ValidateAgentCodeResponse>>

    /**
     * Amount and receipt both travel as caller-formatted Strings.
     */
    @e_2
    @o_2("https://www.cropportal.example/api/make_payment_order/")
    fun makePaymentOrder(
        @i_2("auth-token") authToken: String,
        @c_2("amount") amount: String,
        @c_2("receipt") receipt: String
    ): b_2<u0_2<PaymentOrderResponse>>

}
