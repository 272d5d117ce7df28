/*
 * Retrofit endpoints for the sale cart and the buy cart, shares of those carts, and account-level
 * data such as license, company, profit and advertising info. The sale and buy sides mirror each
 * other with add, update, query, supplier search, delete, share and status calls. Add returns the
 * plain BaseVO, while update and delete return MySalesCarDeleteVO. Each method returns a Call
 * whose response body is converted into the named VO type.
 */
package app.network;

import com.solsaro.autopartswharf.vo.BaseVO;
import com.solsaro.autopartswharf.vo.CarBrandListVO;
import com.solsaro.autopartswharf.vo.CarBuyPlannerVO;
import com.solsaro.autopartswharf.vo.CarBuyShareVO;
import com.solsaro.autopartswharf.vo.CarCustomListVO;
import com.solsaro.autopartswharf.vo.CarPlanHistoryVO;
import com.solsaro.autopartswharf.vo.CarShareDetailVO;
import com.solsaro.autopartswharf.vo.CarSupplierListVO;
import com.solsaro.autopartswharf.vo.MainAdFristVO;
import com.solsaro.autopartswharf.vo.MainAdVO;
import com.solsaro.autopartswharf.vo.MyInfoCarBeanVO;
import com.solsaro.autopartswharf.vo.MyInfoStatusVO;
import com.solsaro.autopartswharf.vo.MySalesCarDeleteVO;
import com.solsaro.autopartswharf.vo.MySalesCarListVO;
import com.solsaro.autopartswharf.vo.MySalesCarStatusVO;
import com.solsaro.autopartswharf.vo.MyShopInfoVO;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CarCartApi {
    /**
     * Calls with no parameters still go out as POST, and Retrofit attaches an empty body.
     */
    @POST("/api/v1/getlicenseinfo")
    retrofit2.Call<MyInfoStatusVO> getLicenseInfo();

    @POST("/api/v1/getcompanyinfo")
    retrofit2.Call<MyShopInfoVO> getCompanyInfo();

    @POST("/api/v1/getadvinfo")
    retrofit2.Call<MainAdVO> getAdvInfo(@Body RequestBody body);

    /**
     * shareId and type are primitives, so both query parameters are always present; deleteShare
     * below addresses a share with the same pair.
     */
    @POST("/api/v1/getshare")
    retrofit2.Call<CarShareDetailVO> getShare(@Query("shareId") long shareId, @Query("type") int type);

    @POST("/api/v1/deleteshare")
    retrofit2.Call<BaseVO> deleteShare(@Query("shareId") long shareId, @Query("type") int type);

    @POST("/api/v1/getinitconfig")
    retrofit2.Call<MainAdFristVO> getInitConfig();

    @POST("/api/v1/loginout")
    retrofit2.Call<BaseVO> logout();

    @POST("/api/v1/addsalecart")
    retrofit2.Call<BaseVO> addSaleCart(@Body RequestBody body);

    @POST("/api/v1/updatesalecart")
    retrofit2.Call<MySalesCarDeleteVO> updateSaleCart(@Body RequestBody body);

    @POST("/api/v1/querycurrentcompanyprofitinfo")
    retrofit2.Call<MyInfoCarBeanVO> queryCompanyProfit();

    @POST("/api/v1/querysalecart")
    retrofit2.Call<MySalesCarListVO> querySaleCart(@Body RequestBody body);

    /**
     * A null supplierName omits the query parameter instead of sending an empty value; non-null
     * values are URL-encoded by Retrofit.
     */
    @POST("/api/v1/querysalepartsupplier")
    retrofit2.Call<CarCustomListVO> querySaleSupplier(@Query("supplierName") String supplierName);

    /**
     * The cart id is passed as a String query value, whereas share ids are longs.
     */
    @POST("/api/v1/deletesalecart")
    retrofit2.Call<MySalesCarDeleteVO> deleteSaleCart(@Query("saleCartId") String saleCartId);

    @POST("/api/v1/sharesalecart")
    retrofit2.Call<CarBuyShareVO> shareSaleCart(@Body RequestBody body);

    @POST("/api/v1/querysalecartstatus")
    retrofit2.Call<MySalesCarStatusVO> querySaleCartStatus();

    @POST("/api/v1/addbuycart")
    retrofit2.Call<BaseVO> addBuyCart(@Body RequestBody body);

    @POST("/api/v1/updatebuycart")
    retrofit2.Call<MySalesCarDeleteVO> updateBuyCart(@Body RequestBody body);

    /**
     * Shares MyInfoCarBeanVO with queryCompanyProfit, so both responses are parsed into the same
     * shape.
     */
    @POST("/api/v1/querycompanycarbean")
    retrofit2.Call<MyInfoCarBeanVO> queryCompanyCarBean();

    @POST("/api/v1/querybuycart")
    retrofit2.Call<MySalesCarListVO> queryBuyCart(@Body RequestBody body);

    @POST("/api/v1/querybuypartsupplier")
    retrofit2.Call<CarSupplierListVO> queryBuySupplier(@Query("supplierName") String supplierName);

    @POST("/api/v1/deletebuycart")
    retrofit2.Call<MySalesCarDeleteVO> deleteBuyCart(@Query("buyCartId") String buyCartId);

    @POST("/api/v1/sharebuycart")
    retrofit2.Call<CarBuyShareVO> shareBuyCart(@Body RequestBody body);

    @POST("/api/v1/querybuycartstatus")
    retrofit2.Call<MySalesCarStatusVO> queryBuyCartStatus();

    /**
     * queryShare takes its filter as a JSON body, while getShare addresses one share through query
     * parameters.
     */
    @POST("/api/v1/queryshare")
    retrofit2.Call<CarPlanHistoryVO> queryShare(@Body RequestBody body);

    @POST("/api/v1/querybuyplanner")
    retrofit2.Call<CarBuyPlannerVO> queryBuyPlanner();

    @POST("/api/v1/querybuybrandname")
    retrofit2.Call<CarBrandListVO> queryBuyBrandName(@Query("brandName") String brandName);
}
