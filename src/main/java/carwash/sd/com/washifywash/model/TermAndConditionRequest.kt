/*
 * Request body holding company, server, location and key values, each nullable and written under
 * the JSON name in its SerializedName annotation.
 */
package carwash.sd.com.washifywash.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TermAndConditionRequest (
    @field:Expose
    @field:SerializedName("CompanyID")
    var companyID: String? = null,
    @field:Expose
    @field:SerializedName("ServerID")
    var serverID: String? = null,
    @field:Expose
    @field:SerializedName("LocationID")
    var locationID: String? = null,
    @field:Expose
    @field:SerializedName("key")
    var key: String? = null
)
