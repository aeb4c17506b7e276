/*
 * Reports traffic for one server session at a time to the API: start opens a session, a loop ticks
 * every reportIntervalMs to send heartbeats, and flushPending closes it. All mutable fields are
 * guarded by lock. Each start or stop bumps generation, and each coroutine carries the generation
 * it began under and drops its result once that changes. lastSample holds the server's session id
 * once startSession returns; while it is null, ticks retry opening. Traffic is measured from the
 * snapshot taken at start, not from the previous tick.
 */
package app.vpn

import app.api2.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import util.normalizeBytes

class TrafficMonitor(
	private val repository: ApiClient,
	private val scope: CoroutineScope,
	private val snapshotProvider: () -> TrafficSnapshot,
	private val gate: () -> Boolean,
) {
	
	fun flushPending() {
		val sampleAtStop: Long?
		var deltaRx: Long
		var deltaTx: Long
		val jobToCancel: Job?
		
		synchronized(lock) {
			// A repeated stop, or a stop with no session, returns without doing anything.
			if (!active) return
			active = false
			// Bumping generation makes any sendStats or tick already in flight discard its
			// outcome.
			generation += 1
			sampleAtStop = lastSample
			lastSample = null
			address = null
			query = null
			jobToCancel = job
			job = null
			val currentSnapshot = snapshotProvider()
			deltaRx = currentSnapshot.rxBytes - lastSnapshot.rxBytes
			deltaTx = currentSnapshot.txBytes - lastSnapshot.txBytes
		}
		
		// Even after cancellation, a startSession already running completes under NonCancellable
		// and then ends its own session, because the generation no longer matches.
		jobToCancel?.cancel()
		
		
		// Only a session the server has already acknowledged is ended here.
		sampleAtStop?.let {
			scope.launch {
				repository.endSession(
					sessionId = it,
					downloadedMb = roundMb(deltaRx),
					uploadedMb = roundMb(deltaTx)
				)
			}
		}
	}
	
	/**
	 * Starts accounting for a connection to [serverName] over [protocol]: ends the running session, if
	 * any, then opens one on the server and sends a heartbeat every reportIntervalMs.
	 */
	fun start(serverName: String, protocol: String) {
		flushPending()
		synchronized(lock) {
			active = true
			generation += 1
			address = serverName
			query = protocol
			lastSnapshot = snapshotProvider()
			val id = generation
			// The first request goes out at once; the loop then waits reportIntervalMs before each
			// tick.
			job = scope.launch {
				sendStats(id)
				reportLoop(this@TrafficMonitor)
			}
		}
	}

	/** Ends the running session, if any. */
	fun stop() = flushPending()

	suspend fun tick() {
		val generationAtTick: Long
		val sampleAtTick: Long?
		var deltaRx: Long
		var deltaTx: Long
		
		synchronized(lock) {
			if (!active) return
			generationAtTick = generation
			sampleAtTick = lastSample
			val currentSnapshot = snapshotProvider()
			deltaRx = currentSnapshot.rxBytes - lastSnapshot.rxBytes
			deltaTx = currentSnapshot.txBytes - lastSnapshot.txBytes
		}
		
		// When gate returns false, this tick sends nothing and the next one retries.
		if (!gate()) return@tick
		val currentSample = sampleAtTick
		
		if (currentSample == null) {
			sendStats(generationAtTick)
		} else {
			val result = repository.sendHeartbeat(
				sessionId = currentSample,
				downloadedMb = roundMb(deltaRx),
				uploadedMb = roundMb(deltaTx)
			)
			
			// NOT_FOUND means the server no longer knows the session: the id is cleared and a new
			// one is opened, unless a restart, stop or another tick has already replaced it.
			if (result == HeartbeatStatus.NOT_FOUND) {
				synchronized(lock) {
					if (generation != generationAtTick || lastSample != currentSample) {
						return
					}
					lastSample = null
				}
				sendStats(generationAtTick)
			}
		}
	}
	
	suspend fun sendStats(id: Long) {
		val currentAddress: String
		val currentQuery: String
		
		synchronized(lock) {
			// lastRequestedId stops a second startSession for the same generation, for example a
			// tick firing while the first request is still pending.
			if (!active || generation != id || lastSample != null || lastRequestedId == id) return
			lastRequestedId = id
			currentAddress = address ?: return
			currentQuery = query ?: ""
		}
		
		// The request and the closing below outlive a stop that cancels this job, so a session that the server
		// opened meanwhile is still closed.
		val resultId = try {
			withContext(NonCancellable) { repository.startSession(serverName = currentAddress, protocol = currentQuery) }
		} finally {
			synchronized(lock) {
				// The guard is reset only if it still belongs to this generation, so a later retry
				// is allowed whether the request succeeded or failed.
				if (lastRequestedId == id) {
					lastRequestedId = -1
				}
			}
		}
		
		// With no id from the server, lastSample stays null and the next tick tries again.
		if (resultId == null) return
		
		var stored = false
		synchronized(lock) {
			if (active && generation == id) {
				lastSample = resultId
				stored = true
			}
		}
		
		// A session opened after a stop or restart is ended with zero traffic.
		if (!stored) withContext(NonCancellable) {
			repository.endSession(
				sessionId = resultId,
				downloadedMb = 0.0,
				uploadedMb = 0.0
			)
		}
	}
	
	companion object {
		
		suspend fun reportLoop(monitor: TrafficMonitor) {
			// The loop runs until the whole scope is cancelled; cancelling only this job ends it
			// when delay throws.
			while (monitor.scope.isActive) {
				delay(monitor.reportIntervalMs)
				monitor.tick()
			}
		}
		
	}
	
	// Bytes to megabytes, rounded to two decimals
	private fun roundMb(bytes: Long): Double =
		Math.round(normalizeBytes(bytes).toDouble() / 1_048_576.0 * 100) / 100.0
	
	/**
	 * Five minutes between heartbeats.
	 */
	private val reportIntervalMs = 300_000L
	
	private val lock = Object()
	
	private var active = false
	
	private var generation = 0L
	
	private var lastRequestedId = -1L
	
	private var address: String? = null
	private var query: String? = null
	
	private var lastSample: Long? = null
	/**
	 * Byte counters captured at start; every delta is taken from these.
	 */
	private var lastSnapshot = TrafficSnapshot(0, 0)
	
	private var job: Job? = null
	
}
