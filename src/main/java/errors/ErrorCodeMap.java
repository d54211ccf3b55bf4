/*
 * Builds at class load a map from the twelve error types to ErrorFactory instances. A
 * LinkedHashMap keeps insertion order, so iteration starts with UNKNOWN_ERR and follows the order
 * of the pairs array.
 */
package errors;

import credentials.ErrorType;

import errorfactories.ErrorFactory;

import java.util.LinkedHashMap;

import maps.MapUtils;

import tuples.KeyValuePair;

public abstract class ErrorCodeMap
{
	// Maps each error type to the factory that builds its error
	public static final LinkedHashMap FACTORIES;

	static
	{
		KeyValuePair[] pairs = new KeyValuePair[]
				{
						new KeyValuePair( ErrorType.UNKNOWN_ERR, new ErrorFactory( 26 ) ),
						new KeyValuePair( ErrorType.ABORT_ERR, new ErrorFactory( 0 ) ),
						new KeyValuePair( ErrorType.ATTESTATION_NOT_PRIVATE_ERR, new ErrorFactory( 16 ) ),
						new KeyValuePair( ErrorType.CONSTRAINT_ERR, new ErrorFactory( 1 ) ),
						new KeyValuePair( ErrorType.DATA_ERR, new ErrorFactory( 3 ) ),
						new KeyValuePair( ErrorType.INVALID_STATE_ERR, new ErrorFactory( 10 ) ),
						new KeyValuePair( ErrorType.ENCODING_ERR, new ErrorFactory( 4 ) ),
						new KeyValuePair( ErrorType.NETWORK_ERR, new ErrorFactory( 12 ) ),
						new KeyValuePair( ErrorType.NOT_ALLOWED_ERR, new ErrorFactory( 14 ) ),
						new KeyValuePair( ErrorType.NOT_SUPPORTED_ERR, new ErrorFactory( 17 ) ),
						new KeyValuePair( ErrorType.SECURITY_ERR, new ErrorFactory( 22 ) ),
						new KeyValuePair( ErrorType.TIMEOUT_ERR, new ErrorFactory( 24 ) )
				};
		// The capacity is sized through MapUtils.mapCapacity for exactly the twelve pairs above;
		// adding a pair means raising this count too.
		LinkedHashMap map = new LinkedHashMap( MapUtils.mapCapacity( 12 ) );
		MapUtils.putPairs( map, pairs );
		FACTORIES = map;
	}
}
