/*
 * Retrofit calls for config lookup, the manufacturer list, login, token refresh and license
 * checks, plus SMS code sending and validation on a separate LicenseServer.svc path. Every path
 * starts with a slash, so it resolves against the host of the configured base URL and discards any
 * path on it.
 */
package app.network;

import com.solsaro.autopartswharf.vo.BaseVO;
import com.solsaro.autopartswharf.vo.BindGetCheckCodeVO;
import com.solsaro.autopartswharf.vo.BindShopInfoVO;
import com.solsaro.autopartswharf.vo.BindValidateCodeVO;
import com.solsaro.autopartswharf.vo.FacListVO;
import com.solsaro.autopartswharf.vo.ImageServerVO;
import com.solsaro.autopartswharf.vo.LoginResultVO;
import com.solsaro.autopartswharf.vo.RefreshTokenVO;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LicenseApi {
    /**
     * A null id removes the id parameter from the URL rather than sending it empty.
     */
    @POST("/api/v1/getbaseconfigvaluebyid")
    retrofit2.Call<ImageServerVO> getBaseConfigValue(@Query("id") String id);

    @POST("/api/v1/getapcmanufacturerlist")
    retrofit2.Call<FacListVO> getManufacturerList();

    @POST("/api/v1/getlicenseprice")
    retrofit2.Call<BaseVO> getLicensePrice();

    @POST("/LicenseServer.svc/GetWebCompany")
    retrofit2.Call<BindShopInfoVO> getWebCompany(@Body RequestBody body);

    @POST("/LicenseServer.svc/SendSMSVerificationCode")
    retrofit2.Call<BindGetCheckCodeVO> sendSmsCode(@Body RequestBody body);

    @POST("/LicenseServer.svc/ValidateSMSCode")
    retrofit2.Call<BindValidateCodeVO> validateSmsCode(@Body RequestBody body);

    @POST("/api/v1/login")
    retrofit2.Call<LoginResultVO> login(@Body RequestBody body);

    @POST("/api/v1/refreshtoken")
    retrofit2.Call<RefreshTokenVO> refreshToken();

    /**
     * Like getLicensePrice, the result is parsed into the generic BaseVO.
     */
    @POST("/api/v1/checkfaclicense")
    retrofit2.Call<BaseVO> checkFacLicense();
}
