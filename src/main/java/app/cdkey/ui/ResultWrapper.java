package app.cdkey.ui;

public class ResultWrapper {
	public int code;
	public Object[] args;

	public ResultWrapper(int code, Object... args) {
		this.code = code;
		this.args = args;
	}

	public int getCode() {
		return code;
	}

	public Object[] getArgs() {
		return args;
	}
}
