/*
 * Retrofit calls for VIN-based part lookup: condition and description lists, group and image
 * lists, part base info, neighbors and real images. Most take a manufacturerId query parameter
 * plus a body and parse into VinFacMapListVO. isExistsPart and getModelIdConcat return their own
 * types, and refreshEpc returns RefreshEpcVO.
 */
package app.network;

import com.solsaro.autopartswharf.vo.ModelIdStringVO;
import com.solsaro.autopartswharf.vo.PartCheckIsInCarVO;
import com.solsaro.autopartswharf.vo.RefreshEpcVO;
import com.solsaro.autopartswharf.vo.VinFacMapListVO;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VinPartApi {
    /**
     * This is the same endpoint as ApcFilterApi.getCondVinList, but the response is parsed into
     * VinFacMapListVO instead of BaseContentVO.
     */
    @POST("/api/v1/getapccondvinlistbycompress")
    retrofit2.Call<VinFacMapListVO> getCondVinListByCompress(@Query("manufacturerId") String manufacturerId,
                                                 @Body RequestBody body);

    @POST("/api/v1/getapcmodelidconcat")
    retrofit2.Call<ModelIdStringVO> getModelIdConcat(@Query("manufacturerId") String manufacturerId,
                                         @Body RequestBody body);

    @POST("/api/v1/refreshepc")
    retrofit2.Call<RefreshEpcVO> refreshEpc(@Body RequestBody body);

    /**
     * The path spells compress without "by", unlike its neighbors; Retrofit sends it exactly as
     * written.
     */
    @POST("/api/v1/getapcvindesclistcompress")
    retrofit2.Call<VinFacMapListVO> getVinDescList(@Query("manufacturerId") String manufacturerId,
                                        @Body RequestBody body);

    @POST("/api/v1/getapcmainsubgrouplistbycompress")
    retrofit2.Call<VinFacMapListVO> getMainSubGroupList(@Query("manufacturerId") String manufacturerId,
                                          @Body RequestBody body);

    @POST("/api/v1/getapcimagegroupvinlistbycompress")
    retrofit2.Call<VinFacMapListVO> getImageGroupVinList(@Query("manufacturerId") String manufacturerId,
                                          @Body RequestBody body);

    @POST("/api/v1/getapcimagepartvinlistbycompress")
    retrofit2.Call<VinFacMapListVO> getImagePartVinList(@Query("manufacturerId") String manufacturerId,
                                          @Body RequestBody body);

    @POST("/api/v1/getpartbaseinfoforvin")
    retrofit2.Call<VinFacMapListVO> getPartBaseInfoForVin(@Query("manufacturerId") String manufacturerId,
                                            @Body RequestBody body);

    @POST("/api/v1/isexistspart")
    retrofit2.Call<PartCheckIsInCarVO> isExistsPart(@Body RequestBody body);

    @POST("/api/v1/getpartgroupneighbor")
    retrofit2.Call<VinFacMapListVO> getPartGroupNeighbor(@Body RequestBody body);

    /**
     * The body precedes the query parameter here; Retrofit binds by annotation, so parameter order
     * does not change the request.
     */
    @POST("/api/v1/getqcjapcrealimage")
    retrofit2.Call<VinFacMapListVO> getQcjRealImage(@Body RequestBody body,
                                         @Query("manufacturerId") String manufacturerId);

    /**
     * Keyed by authId instead of manufacturerId; a null authId drops the query parameter.
     */
    @POST("/api/v1/GetXCRPartGroupList")
    retrofit2.Call<VinFacMapListVO> getXcrPartGroupList(@Query("authId") String authId,
                                               @Body RequestBody body);

    /**
     * Body-only like getPartGroupNeighbor, with no query parameters on the URL.
     */
    @POST("/api/v1/getpartgrouplistnew")
    retrofit2.Call<VinFacMapListVO> getPartGroupListNew(@Body RequestBody body);
}
