/*
 * Keeps the home screen's order lists current by calling refreshOnce every 30 seconds and again on
 * each push event, publishing dine-in tables, pickup orders and waiter calls through state. Each
 * refresh compares list sizes with those of the previous successful refresh and plays an alert
 * when any of them grew. A separate detail flow holds the one order whose items are being shown.
 * Status actions send their update and then refresh, whatever the update's outcome. Polling starts
 * in init, and logout and onCleared cancel it.
 */
package rw.qrmenu.notify.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import rw.qrmenu.notify.data.api.dto.OrderDto
import rw.qrmenu.notify.data.local.PreferencesRepository
import rw.qrmenu.notify.data.repository.AuthRepository
import rw.qrmenu.notify.data.repository.OrderRepository
import rw.qrmenu.notify.util.FcmEventBus
import rw.qrmenu.notify.util.SoundPlayer

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val orderRepository: OrderRepository,
    private val authRepository: AuthRepository,
    private val soundPlayer: SoundPlayer,
    private val fcmEventBus: FcmEventBus,
    preferences: PreferencesRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(HomeUiState())
    val state: StateFlow<HomeUiState> = _state.asStateFlow()
    /**
     * Stays shared for 5 seconds after the last collector leaves, so a quick resubscribe reuses
     * the running flow; it is null until the preferences flow emits.
     */
    val establishmentName = preferences.establishmentNameFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    private val _detail = MutableStateFlow<OrderDetailState?>(null)
    val detail: StateFlow<OrderDetailState?> = _detail.asStateFlow()

    private var pollJob: Job? = null
    /**
     * Sizes seen by the last successful refresh; starting at 0 means the first refresh that finds
     * any active item rings.
     */
    private var lastActiveDine = 0
    private var lastActivePickup = 0
    private var lastWaiterCount = 0

    init {
        startPolling()
        // Refresh immediately on each push instead of waiting for the
        // next 30s tick.
        viewModelScope.launch {
            fcmEventBus.events.collect { refreshOnce() }
        }
    }

    fun startPolling() {
        // Repeated calls while the loop runs must not start a second loop.
        if (pollJob?.isActive == true) return
        pollJob = viewModelScope.launch {
            // Ends only when pollJob is cancelled; refreshOnce catches its own failures, so a
            // failed fetch does not stop the loop.
            while (true) {
                refreshOnce()
                delay(30_000L)
            }
        }
    }

    fun refresh() {
        viewModelScope.launch { refreshOnce() }
    }

    /**
     * The three fetches run one after another; if any throws, the lists and the last counts stay
     * as they were and only connected and errorMessage change.
     */
    private suspend fun refreshOnce() {
        runCatching {
            val dineIn = orderRepository.fetchDineIn().filterActiveDineIn()
            val pickup = orderRepository.fetchPickup().filterActivePickup()
            val waiterCalls = orderRepository.fetchWaiterCalls()
            val groups = groupDineInByTable(dineIn, waiterCalls)
            // Ring (in-app) when any active list grows between polls.
            val activeDine = dineIn.size
            val activePickup = pickup.size
            // Only growth rings: with lastActiveDine 2, a refresh finding 3 rings; dropping back
            // to 2 does not, but it lowers the baseline, so a later 3 rings again.
            val shouldRing = activeDine > lastActiveDine ||
                activePickup > lastActivePickup ||
                waiterCalls.size > lastWaiterCount
            lastActiveDine = activeDine
            lastActivePickup = activePickup
            lastWaiterCount = waiterCalls.size
            // copy keeps any HomeUiState field not named here.
            _state.value = _state.value.copy(
                dineInTables = groups,
                takeaway = pickup,
                waiterCalls = waiterCalls,
                loading = false,
                connected = true,
                errorMessage = null,
            )
            if (shouldRing) {
                soundPlayer.playAlert()
            }
        }.onFailure { e ->
            _state.value = _state.value.copy(connected = false, errorMessage = e.message)
        }
    }

    fun openOrderDetail(order: OrderDto) {
        // Replaces any detail already open and shows loading until the items arrive.
        _detail.value = OrderDetailState(order = order, loading = true)
        viewModelScope.launch {
            // Another order opened meanwhile keeps its own detail; the answer goes to this order only.
            runCatching { orderRepository.fetchOrderItems(order.id) }
                .onSuccess { items ->
                    _detail.value = _detail.value?.let { if (it.order == order) it.copy(items = items, loading = false) else it }
                }
                .onFailure { e ->
                    _detail.value = _detail.value?.let { if (it.order == order) it.copy(error = e.message, loading = false) else it }
                }
        }
    }

    // Tapping a table acknowledges its waiter calls and opens its first
    // food order.
    fun onTableSelected(group: TableGroup) {
        // Each acknowledgement's failure is ignored separately, and a single refresh follows them
        // all.
        if (group.waiterCallIds.isNotEmpty()) {
            viewModelScope.launch {
                group.waiterCallIds.forEach { id ->
                    runCatching { orderRepository.updateWaiterCallStatus(id, "acknowledged") }
                }
                refreshOnce()
            }
        }
        // The detail opens at once without waiting for the acknowledgements; a table with no
        // orders opens nothing.
        group.orders.firstOrNull()?.let { openOrderDetail(it) }
    }

    fun closeOrderDetail() {
        _detail.value = null
    }

    /**
     * Mark a dine-in order acknowledged and refresh. Returns the launched
     * [Job].
     */
    fun acceptDineIn(orderId: Long): Job = viewModelScope.launch {
        // A failed update is ignored, and the refresh still runs so the lists show what the server
        // now reports.
        runCatching { orderRepository.updateDineInStatus(orderId, "acknowledged") }
        refreshOnce()
    }

    /**
     * Mark a dine-in order completed and refresh. Returns the launched
     * [Job].
     */
    fun completeDineIn(orderId: Long): Job = viewModelScope.launch {
        runCatching { orderRepository.updateDineInStatus(orderId, "completed") }
        refreshOnce()
    }

    /**
     * Move a pickup order to preparing and refresh. Returns the launched
     * [Job].
     */
    fun acceptPickup(orderId: Long): Job = viewModelScope.launch {
        runCatching { orderRepository.updatePickupStatus(orderId, "preparing") }
        refreshOnce()
    }

    /**
     * Same pattern as the other status actions, with "completed" for pickup orders.
     */
    fun completePickup(orderId: Long): Job = viewModelScope.launch {
        runCatching { orderRepository.updatePickupStatus(orderId, "completed") }
        refreshOnce()
    }

    fun logout(onLoggedOut: () -> Unit): Job = viewModelScope.launch {
        // The poll loop stops first; onLoggedOut runs only if authRepository.logout returns
        // without throwing.
        pollJob?.cancel()
        authRepository.logout()
        onLoggedOut()
    }

    override fun onCleared() {
        // Stops the poll loop when the view model is discarded.
        pollJob?.cancel()
        super.onCleared()
    }
}
