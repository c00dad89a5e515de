/*
 * Wraps a camera2 InputConfiguration so that equality, hashing and text all defer to the wrapped
 * object.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;

import java.util.Objects;

public class InputConfigWrapper implements InputConfigImpl {

	public final InputConfiguration configuration;

	/**
	 * The argument is cast, so anything that is not an InputConfiguration throws
	 * ClassCastException here.
	 */
	public InputConfigWrapper(Object configuration) {
		this.configuration = (InputConfiguration) configuration;
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof InputConfigWrapper)) {
			return false;
		}
		InputConfigWrapper other = (InputConfigWrapper) o;
		return Objects.equals(this.configuration, other.configuration);
	}

	@Override
	public final int hashCode() {
		return this.configuration.hashCode();
	}

	@Override
	public final String toString() {
		return this.configuration.toString();
	}
}
