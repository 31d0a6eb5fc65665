/*
 * Wraps the dine-in, pickup and waiter-call endpoints of ApiService, sending the stored key with
 * every request. Each call reads that key from PreferencesRepository first and throws
 * IllegalStateException when none is stored, so no request is made before pairing. A successful
 * list response with no body yields an empty list, and any unsuccessful response throws
 * IllegalStateException naming the HTTP code.
 */
package rw.qrmenu.notify.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import rw.qrmenu.notify.data.api.ApiService
import rw.qrmenu.notify.data.api.dto.OrderDto
import rw.qrmenu.notify.data.api.dto.OrderItemDto
import rw.qrmenu.notify.data.api.dto.StatusUpdateRequest
import rw.qrmenu.notify.data.api.dto.WaiterCallDto
import rw.qrmenu.notify.data.local.PreferencesRepository

@Singleton
class OrderRepository @Inject constructor(
    private val api: ApiService,
    private val preferences: PreferencesRepository
) {
    /**
     * Read on every call, so a newly stored key applies to the next request.
     */
    private suspend fun key(): String =
        preferences.currentKey() ?: throw IllegalStateException("Not paired")

    suspend fun fetchDineIn(): List<OrderDto> = api.getDineInOrders(key()).let {
        // A 401 response, for example, throws "HTTP 401".
        if (it.isSuccessful) it.body().orEmpty() else error("HTTP ${it.code()}")
    }

    suspend fun fetchPickup(): List<OrderDto> = api.getPickupOrders(key()).let {
        if (it.isSuccessful) it.body().orEmpty() else error("HTTP ${it.code()}")
    }

    suspend fun fetchOrderItems(orderId: Long): List<OrderItemDto> =
        api.getOrderItems(orderId, key()).let {
            if (it.isSuccessful) it.body().orEmpty() else error("HTTP ${it.code()}")
        }

    /**
     * The status string is sent unchecked, and only the success flag of the reply is used.
     */
    suspend fun updateDineInStatus(orderId: Long, status: String) {
        val r = api.updateOrderStatus(orderId, StatusUpdateRequest(status, key()))
        if (!r.isSuccessful) error("HTTP ${r.code()}")
    }

    suspend fun updatePickupStatus(orderId: Long, status: String) {
        val r = api.updatePickupOrderStatus(orderId, StatusUpdateRequest(status, key()))
        if (!r.isSuccessful) error("HTTP ${r.code()}")
    }

    suspend fun fetchWaiterCalls(): List<WaiterCallDto> = api.getWaiterCalls(key()).let {
        if (it.isSuccessful) it.body().orEmpty() else error("HTTP ${it.code()}")
    }

    suspend fun updateWaiterCallStatus(callId: Long, status: String) {
        val r = api.updateWaiterCallStatus(callId, StatusUpdateRequest(status, key()))
        if (!r.isSuccessful) error("HTTP ${r.code()}")
    }
}
