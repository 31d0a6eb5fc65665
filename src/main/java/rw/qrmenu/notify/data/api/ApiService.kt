package rw.qrmenu.notify.data.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import rw.qrmenu.notify.data.api.dto.OrderDto
import rw.qrmenu.notify.data.api.dto.OrderItemDto
import rw.qrmenu.notify.data.api.dto.RegisterTokenRequest
import rw.qrmenu.notify.data.api.dto.StatusUpdateRequest
import rw.qrmenu.notify.data.api.dto.UnregisterTokenRequest
import rw.qrmenu.notify.data.api.dto.ValidateKeyRequest
import rw.qrmenu.notify.data.api.dto.ValidateKeyResponse
import rw.qrmenu.notify.data.api.dto.WaiterCallDto

/** The restaurant backend's staff endpoints; reads carry the establishment key as a query. */
interface ApiService {
    @POST("api/notify/validate-key")
    suspend fun validateEstablishmentKey(@Body body: ValidateKeyRequest): Response<ValidateKeyResponse>

    @POST("api/notify/device-tokens")
    suspend fun registerDeviceToken(@Body body: RegisterTokenRequest): Response<Unit>

    @POST("api/notify/device-tokens/unregister")
    suspend fun unregisterDeviceToken(@Body body: UnregisterTokenRequest): Response<Unit>

    @GET("api/notify/orders/dine-in")
    suspend fun getDineInOrders(@Query("key") key: String): Response<List<OrderDto>>

    @GET("api/notify/orders/pickup")
    suspend fun getPickupOrders(@Query("key") key: String): Response<List<OrderDto>>

    @GET("api/notify/orders/{orderId}/items")
    suspend fun getOrderItems(@Path("orderId") orderId: Long, @Query("key") key: String): Response<List<OrderItemDto>>

    @GET("api/notify/waiter-calls")
    suspend fun getWaiterCalls(@Query("key") key: String): Response<List<WaiterCallDto>>

    @PUT("api/notify/orders/{orderId}/status")
    suspend fun updateOrderStatus(@Path("orderId") orderId: Long, @Body body: StatusUpdateRequest): Response<Unit>

    @PUT("api/notify/pickup-orders/{orderId}/status")
    suspend fun updatePickupOrderStatus(@Path("orderId") orderId: Long, @Body body: StatusUpdateRequest): Response<Unit>

    @PUT("api/notify/waiter-calls/{callId}/status")
    suspend fun updateWaiterCallStatus(@Path("callId") callId: Long, @Body body: StatusUpdateRequest): Response<Unit>
}
