/*
 * One class whose kind, fixed at construction, selects its behaviour in four roles: listener event
 * (invoke), mapper (apply), extractor factory (createExtractors) and runner factory (create). The
 * snapshot-and-parameters constructor ignores both arguments and sets kind 6. AnalyticsCollector
 * uses kinds 2, 4, 5, 6 and 7 as listener events, and all of them fall into invoke's first group,
 * which only casts and null-checks a PlaybackEventListener. Kinds 10 to 13 act on a
 * TrackCallback's AudioOutput, and their effects are posted to the renderer's AudioEventDispatcher
 * handler when one exists.
 */
package analytics;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import app.bridge.PluginBridge;
import app.dispatch.AudioOutput;
import app.dispatch.AudioRenderer;
import app.dispatch.DispatchTask;
import app.dispatch.OutputCallback;
import app.dispatch.ReleaseNotice;
import app.dispatch.StreamState;
import app.dispatch.TrackCallback;
import app.dispatch.TrackHolder;

import audioevents.AudioEventDispatcher;

import container.ContainerExtractor;

import crypto.tink.adapters.AesSivKeyAdapter;

import entries.Entry;

import fallback.FallbackExtractor;

import functions.Mapper;

import immutable.FrozenList;
import immutable.FrozenListIterator;
import immutable.ListTransforms;
import immutable.RegularFrozenList;

import jobs.AtomicFile;
import jobs.JobArguments;

import media.mp3.Extractor;
import media.mp3.ExtractorsFactory;

import parsing.ParserFactories;

import player.BaseRenderer;
import player.WakeupListener;

import runners.AlternateRunner;
import runners.DefaultRunner;
import runners.Runner;

import selection.CapabilitiesListener;
import selection.ParserFactory;
import selection.TrackSelectionParameters;

import sessions.Session;

import stream.StreamExtractor;

import transport.BlockExtractor;
import transport.FrameExtractor;
import transport.HeaderExtractor;
import transport.PayloadReaderFactory;
import transport.ProgramStreamExtractor;
import transport.TransportStreamExtractor;

import util.ListenerEvent;
import util.LongArrays;
import util.TimestampAdjuster;

public final class AnalyticsEventDispatcher implements ListenerEvent, Mapper, ExtractorsFactory
{
	public final int kind;

	public AnalyticsEventDispatcher( PlaybackSnapshot snapshot, TrackSelectionParameters metadata )
	{
		this.kind = 6;
	}

	public AnalyticsEventDispatcher( int kind )
	{
		this.kind = kind;
	}

	/**
	 * Always throws; the message is both values concatenated, and a null value appears as the text
	 * null.
	 */
	public static void fail( Object val, Object ctx )
	{
		throw new IllegalArgumentException( "" + val + ctx );
	}

	/**
	 * Kind 27 gives an AtomicFile, kind 28 an AlternateRunner, and any other kind a DefaultRunner.
	 */
	public Runner create( Context context, JobArguments args ) throws Exception
	{
		Runner dataSource;
		switch( this.kind )
		{
			case 27:
				dataSource = new AtomicFile( context, args );
				break;
			case 28:
				dataSource = new AlternateRunner( context, args );
				break;
			default:
				dataSource = new DefaultRunner( context, args );
		}

		return dataSource;
	}

	@Override
	public Object apply( Object input )
	{
		Object result;
		switch( this.kind )
		{
			case 15:
				result = FrozenList.of( ( (Entry) input ).value );
				break;
			default:
				Session base = (Session) input;
				base.ensureReady();
				result = FrozenList.copyOf( ListTransforms.transform( base.state.items, new AesSivKeyAdapter( 15 ) ) );
		}

		return result;
	}

	@Override
	public void invoke( Object listener )
	{
		switch( this.kind )
		{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			{
				PlaybackEventListener eventListener = (PlaybackEventListener) listener;
				eventListener.getClass();
				break;
			}
			case 10:
			{
				TrackCallback callback = (TrackCallback) listener;
				callback.getClass();
				// The pending-release count drops whether or not a bridge is attached; only the
				// ReleaseNotice post depends on the bridge and the handler.
				AudioOutput.pendingReleaseCount.getAndDecrement();
				PluginBridge bridge = callback.output.listener;
				if( bridge != null )
				{
					int streamId = callback.stream.id;
					ReleaseNotice notice = new ReleaseNotice();
					AudioEventDispatcher dispatcher = ( (AudioRenderer) bridge.delegate ).eventDispatcher;
					Handler handler = dispatcher.handler;
					if( handler != null )
					{
						handler.post( new DispatchTask( dispatcher, notice, 0 ) );
					}
				}
				break;
			}
			case 11:
			{
				TrackCallback callback = (TrackCallback) listener;
				AudioOutput output = callback.output;
				// Only the output's active callback reports buffer state, and only while a
				// listener is attached.
				if( callback.equals( output.activeCallback ) && output.listener != null )
				{
					io.flutter.plugin.platform.AudioOutputConfig bufferState = output.bufferState;
					int frameSize = bufferState.b;
					long bufferDurationUs;
					if( frameSize != -1 )
					{
						// Integer division gives whole frames; for example, bufferSize 8820 with
						// frameSize 4 gives 2205 frames, which are then converted to a duration at
						// the track's sample rate.
						long frames = ( (StreamState) bufferState.e ).bufferSize / frameSize;
						TrackHolder trackHolder = output.trackHolder;
						trackHolder.getClass();
						bufferDurationUs = LongArrays.sampleCountToDurationUs( frames, trackHolder.track.getSampleRate() );
					}
					else
					{
						// Duration unknown
						bufferDurationUs = -9223372036854775807L;
					}

					// Milliseconds since the output was last fed, on the elapsed-realtime clock.
					long sinceLastFeedMs = SystemClock.elapsedRealtime() - output.lastFeedElapsedRealtimeMs;
					PluginBridge bridge = output.listener;
					int bufferSize = ( (StreamState) output.bufferState.e ).bufferSize;
					long bufferDurationMs = LongArrays.usToMs( bufferDurationUs );
					AudioEventDispatcher dispatcher = ( (AudioRenderer) bridge.delegate ).eventDispatcher;
					Handler handler = dispatcher.handler;
					if( handler != null )
					{
						handler.post( new DispatchTask( dispatcher, bufferSize, bufferDurationMs, sinceLastFeedMs ) );
					}
				}
				break;
			}
			case 12:
			{
				TrackCallback callback = (TrackCallback) listener;
				AudioOutput output = callback.output;
				if( callback.equals( output.activeCallback ) )
				{
					PluginBridge bridge = output.listener;
					// The wakeup is delivered only when the active callback has a bridge and the
					// output requested it.
					if( bridge != null && output.wakeupRequested )
					{
						WakeupListener wakeupListener = ( (AudioRenderer) bridge.delegate ).wakeupListener;
						if( wakeupListener != null )
						{
							wakeupListener.onWakeup();
						}
					}
				}
				break;
			}
			case 13:
			{
				TrackCallback callback = (TrackCallback) listener;
				AudioOutput output = callback.output;
				if( callback.equals( output.activeCallback ) )
				{
					output.endOfStreamHandled = true;
				}
				break;
			}
			default:
			{
				// Any kind not listed above expects an OutputCallback.
				PluginBridge bridge = ( (OutputCallback) listener ).output.listener;
				if( bridge != null )
				{
					BaseRenderer renderer = (AudioRenderer) bridge.delegate;
					CapabilitiesListener capabilitiesListener;
					// The listener is read under the renderer's lock, which is released before the
					// capabilities listener's own lock is taken, so the two locks are never held
					// together.
					synchronized( renderer.lock )
					{
						capabilitiesListener = renderer.capabilitiesListener;
					}

					if( capabilitiesListener != null )
					{
						Object lock = capabilitiesListener.lock;
						synchronized( lock )
						{
							capabilitiesListener.callback.getClass();
						}
					}
				}
			}
		}
	}

	@Override
	public Extractor[] createExtractors()
	{
		Extractor[] extractors;
		switch( this.kind )
		{
			case 16:
				extractors = new Extractor[] { new ContainerExtractor() };
				break;
			case 17:
				extractors = new Extractor[] { new StreamExtractor() };
				break;
			case 18:
				extractors = new Extractor[] { new FrameExtractor() };
				break;
			case 19:
				extractors = new Extractor[] { new BlockExtractor() };
				break;
			case 20:
				extractors = new Extractor[] { new HeaderExtractor( 0 ) };
				break;
			case 21:
				extractors = new Extractor[] { new ProgramStreamExtractor() };
				break;
			case 22:
				// Kind 22 builds a fresh TimestampAdjuster starting at 0 and a payload reader
				// factory with an empty list, so no state is shared between calls.
				TimestampAdjuster timestampAdjuster = new TimestampAdjuster( 0L );
				FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
				RegularFrozenList emptyList = RegularFrozenList.EMPTY;
				PayloadReaderFactory readerFactory = new PayloadReaderFactory( 0, emptyList );
				ParserFactory parserFactory = ParserFactories.DEFAULT;
				extractors = new Extractor[] { new TransportStreamExtractor( 1, 1, parserFactory, timestampAdjuster, readerFactory ) };
				break;
			default:
				extractors = new Extractor[] { new FallbackExtractor() };
		}

		return extractors;
	}
}
