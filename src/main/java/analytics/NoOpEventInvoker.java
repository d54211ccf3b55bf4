/*
 * Listener event that AnalyticsCollector sends for many player and load events. Invoking it casts
 * the listener to PlaybackEventListener, so another listener type throws ClassCastException and a
 * null listener throws NullPointerException from getClass.
 */
package analytics;

import util.ListenerEvent;

public final class NoOpEventInvoker implements ListenerEvent
{
	public final int kind;

	public NoOpEventInvoker( int kind )
	{
		this.kind = kind;
	}

	@Override
	public final void invoke( Object listener )
	{
		PlaybackEventListener eventListener = (PlaybackEventListener) listener;
		// Every kind only requires a listener; the callbacks themselves do nothing
		switch( this.kind )
		{
			case 0:
				eventListener.getClass();
				break;
			case 1:
			case 5:
			case 6:
			case 10:
			case 12:
			case 14:
			case 16:
			case 17:
			case 18:
			case 20:
			case 21:
			case 22:
			case 24:
			case 25:
			case 26:
			case 27:
				eventListener.getClass();
				break;
			case 2:
				eventListener.getClass();
				break;
			case 3:
			default:
				eventListener.getClass();
				break;
			case 4:
				eventListener.getClass();
				break;
			case 7:
				eventListener.getClass();
				break;
			case 8:
				eventListener.getClass();
				break;
			case 9:
				eventListener.getClass();
				break;
			case 11:
				eventListener.getClass();
				break;
			case 13:
				eventListener.getClass();
				break;
			case 15:
				eventListener.getClass();
				break;
			case 19:
				eventListener.getClass();
				break;
			case 23:
				eventListener.getClass();
				break;
			case 28:
				eventListener.getClass();
		}
	}
}
