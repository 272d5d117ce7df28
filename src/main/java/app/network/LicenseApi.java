package app.network;

import com.solsaro.autopartswharf.vo.BaseVO;
import com.solsaro.autopartswharf.vo.BindGetCheckCodeVO;
import com.solsaro.autopartswharf.vo.BindShopInfoVO;
import com.solsaro.autopartswharf.vo.BindValidateCodeVO;
import com.solsaro.autopartswharf.vo.FacListVO;
import com.solsaro.autopartswharf.vo.ImageServerVO;
import com.solsaro.autopartswharf.vo.LoginResultVO;
import com.solsaro.autopartswharf.vo.RefreshTokenVO;

import l3.a0_2;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path starts with a slash, so any path segment in the base URL is dropped. The /api/v1
 * calls and the LicenseServer.svc calls therefore hit the same host.
 */
public interface LicenseApi {
    @POST("/api/v1/getbaseconfigvaluebyid")
    y3.b_2<ImageServerVO> getBaseConfigValue(@Query("id") String id);

    @POST("/api/v1/getapcmanufacturerlist")
    y3.b_2<FacListVO> getManufacturerList();

    @POST("/api/v1/getlicenseprice")
    y3.b_2<BaseVO> getLicensePrice();

    /**
     * The three LicenseServer.svc calls take only a JSON body and no query parameters.
     */
    @POST("/LicenseServer.svc/GetWebCompany")
    y3.b_2<BindShopInfoVO> getWebCompany(@Body a0_2 body);

    @POST("/LicenseServer.svc/SendSMSVerificationCode")
    y3.b_2<BindGetCheckCodeVO> sendSmsCode(@Body a0_2 body);

    @POST("/LicenseServer.svc/ValidateSMSCode")
    y3.b_2<BindValidateCodeVO> validateSmsCode(@Body a0_2 body);

    @POST("/api/v1/login")
    y3.b_2<LoginResultVO> login(@Body a0_2 body);

    @POST("/api/v1/refreshtoken")
    y3.b_2<RefreshTokenVO> refreshToken();
}
