package com.jetbrains.crypto.keys;

public class ParamsBase {
	protected ParamsBase(boolean isPrivate) {
	}

	/** Non-zero: the parameter checks apply. */
	static int currentState() {
		return 1;
	}

	/** Zero: equality checks the type and every part. */
	static int checkState() {
		return 0;
	}
}
