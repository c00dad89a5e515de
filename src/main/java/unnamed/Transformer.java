/*
 * Function contract that maps one Object to another through transform.
 */
package unnamed;

public interface Transformer extends BaseFunction {
		 
		 public abstract Object transform(Object value);

	}
