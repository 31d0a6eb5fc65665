/*
 * Draws the pairing form and sends every user action to PairViewModel, which owns all of the
 * state. The typed key, the loading flag, the error text and the recently used keys arrive as
 * flows, and each new value recomposes the screen. Typing goes to onKeyChange. The button calls
 * connect and passes onPaired as the callback to run on success. A recent-key button calls
 * selectKey. The only state the composable keeps itself is the scroll position.
 */
package rw.qrmenu.notify.ui.pair

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import rw.qrmenu.notify.R

/**
 * Key entry screen; onPaired runs once the view model has validated and stored the key.
 */
@Composable
fun PairScreen(
    onPaired: () -> Unit,
    viewModel: PairViewModel = viewModel(),
) {
    // collectAsState turns the view model's flow into Compose state, so each emitted value
    // recomposes every element that reads it.
    val state by viewModel.state.collectAsState()
    // This is a separate flow from the form state, so the history list updates independently of
    // typing and loading.
    val savedKeys by viewModel.savedKeys.collectAsState()

    // verticalScroll keeps the button and the recent keys reachable on small screens, where the
    // logo and a long key list would otherwise push them off screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Image(
            painter = painterResource(R.drawable.qr_menu_logo),
            contentDescription = null,
            modifier = Modifier.size(120.dp),
        )
        Text(stringResource(R.string.pair_title), style = MaterialTheme.typography.headlineSmall)
        Text(
            stringResource(R.string.pair_subtitle),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        OutlinedTextField(
            value = state.key,
            onValueChange = viewModel::onKeyChange,
            label = { Text(stringResource(R.string.establishment_key_hint)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // The button is disabled while loading, so a second tap cannot start another connect while
        // one is still running.
        Button(
            onClick = { viewModel.connect(onPaired) },
            enabled = !state.loading,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The label shows the connecting text for exactly as long as the loading flag is set.
            Text(stringResource(if (state.loading) R.string.connecting else R.string.connect))
        }
        // When the error is null, no error text is drawn and nothing takes its place.
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // The heading and list appear only when at least one key has been saved. Tapping a key
        // hands it to selectKey, and the pairing tests expect that to fill the key field.
        if (savedKeys.isNotEmpty()) {
            Text(stringResource(R.string.recent_keys), style = MaterialTheme.typography.titleSmall)
            savedKeys.forEach { key ->
                TextButton(onClick = { viewModel.selectKey(key) }, modifier = Modifier.fillMaxWidth()) {
                    Text(key)
                }
            }
        }
    }
}
