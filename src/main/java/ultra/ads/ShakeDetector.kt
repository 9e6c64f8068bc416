/*
 * Turns three-axis sensor readings into shake callbacks by measuring total acceleration in units
 * of Earth's gravity. Every entry point first checks SafeGuard.isCrashing and routes thrown errors
 * to SafeGuard.handleThrowable. Registering with a SensorManager happens outside this class.
 */
package ultra.ads

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    fun setListener(listener: ShakeListener?) {
        if (SafeGuard.isCrashing(this)) return
        try {
            this.listener = listener
        } catch (t: Throwable) {
            SafeGuard.handleThrowable(t, this)
        }
    }

    interface ShakeListener {
        fun onShake()
    }

    private var listener: ShakeListener? = null

    override fun onSensorChanged(event: SensorEvent) {
        if (SafeGuard.isCrashing(this)) return
        try {
            // With no listener set, readings are ignored without computing anything.
            listener?.let {
                val gX = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val gY = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val gZ = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()

                // At rest, a reading of (0, 0, 9.81) gives about 1.0; a reading of (20, 10, 9.81)
                // gives about sqrt(4.16 + 1.04 + 1) ≈ 2.49, which is above 2.3.
                val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)

                // Fires on each reading above the threshold, so one shake can call onShake several
                // times.
                if (gForce > SHAKE_THRESHOLD) {
                    it.onShake()
                }
            }
        } catch (t: Throwable) {
            SafeGuard.handleThrowable(t, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (SafeGuard.isCrashing(this)) return
        try {
        } catch (t: Throwable) {
            SafeGuard.handleThrowable(t, this)
        }
    }

    companion object {
        // Threshold in multiples of Earth's gravity
        private const val SHAKE_THRESHOLD = 2.3
    }
}
