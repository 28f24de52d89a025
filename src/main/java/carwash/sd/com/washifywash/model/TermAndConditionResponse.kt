/*
 * Gson-mapped reply that carries the terms text in Data, along with status, message and three
 * integer flags about first login and temporary passwords.
 */
package carwash.sd.com.washifywash.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON stays null.
 */
data class TermAndConditionResponse(

    @field:SerializedName("Data")
    val data: String?,

    @field:SerializedName("IsFirstLogin")
    val isFirstLogin: Int?,

    @field:SerializedName("IsTempPass")
    val isTempPass: Int?,

    @field:SerializedName("IsTempPassSent")
    val isTempPassSent: Int?,

    @field:SerializedName("Message")
    val message: String?,

    @field:SerializedName("Status")
    val status: String?
)
