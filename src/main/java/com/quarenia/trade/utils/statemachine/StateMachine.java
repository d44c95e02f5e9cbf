package com.quarenia.trade.utils.statemachine;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * States enter once they are ready. Events only fire transitions that leave states already
 * entered. Every change is followed by repeated passes until no further state can enter.
 */
public final class StateMachine {

	// -------------------------------------------------------------------------
	// Classes
	// -------------------------------------------------------------------------
	/** Represents a finite state of the state machine. */
	public static class State {

		/** A name to identify the state with. */
		final String name;

		/**
		 * done is a 0/1 flag cleared only by reset(). satisfiedCount counts fired outgoing
		 * transitions, which limits a state without fan-out to a single one.
		 */
		int   done           = 0;
		int   satisfiedCount = 0;
		/**
		 * Both lists are created lazily; null means no transitions in that direction.
		 */
		ArrayList<Transition2> incoming;
		ArrayList<Transition2> outgoing;

		final boolean fanOut;
		/**
		 * When true every incoming transition must have fired; when false any one suffices.
		 */
		final boolean requiresAll;

		void addIncoming(Transition2 t) {
			if (incoming == null)
				incoming = new ArrayList();
			incoming.add(t);
		}

		void addOutgoing(Transition2 t) {
			if (outgoing == null)
				outgoing = new ArrayList();
			outgoing.add(t);
		}

		// a state is ready if it has no incoming transitions, or if
		// all (requiresAll) or any of its incoming transitions have been triggered
		final boolean isReady() {
			// A state with no incoming transitions is ready at once, so start() enters it
			// immediately.
			if (incoming == null)
				return true;

			if (requiresAll) {
				for (Transition2 s : incoming)
					if (s.triggered != 1) return false;
				return true;
			} else {
				for (Transition2 s : incoming)
					if (s.triggered == 1) return true;
				return false;
			}
		}

		/**
		 * Creates a state that requires all incoming transitions and does not fan out.
		 */
		public State(String label) {
			this(label, false, true);
		}

		public State(String label, boolean fanOut, boolean fanIn) {
			this.fanOut = fanOut;
			// The fanIn argument is stored as requiresAll.
			this.requiresAll = fanIn;
			this.name = label;
		}

		/** Called once this state gets executed. */
		public void onEnter() {
		}

		/**
		 * Enters at most once until reset(). onEnter runs before any outgoing transition is
		 * marked, and the method returns true only when the state actually entered.
		 */
		final boolean tryEnter() {
			if (done == 1) return false;
			if (isReady() == false) return false;
			done = 1;
			onEnter();
			notifyOutgoing();
			return true;
		}

		final void notifyOutgoing() {
			if (outgoing == null) return;
			for (Transition2 s : outgoing) {
				if (s.event != null) continue; // only automatic transitions
				satisfiedCount++;
				s.triggered = 1;
				if (!fanOut) return;
			}
		}

		@Override
		public String toString() {
			return "[" + name + " " + done + "]";
		}
	}

	/** Represents an Event triggering changes in the machine. */
	public static class Event {
		final String label;

		public Event(@NonNull String label) {
			this.label = label;
		}
	}

	/** Stores the relation between two states */
	static class Transition2 {
		int         triggered = 0;
		final State from;
		final State to;
		final Event event;

		Transition2(State from, State to, Event event) {
			// Every transition needs an event; a null event throws IllegalArgumentException.
			if (event == null) throw new IllegalArgumentException();
			this.from = from;
			this.to = to;
			this.event = event;
		}

		@Override
		public String toString() {
			String elabel = event != null ? event.label : "auto";
			return "[" + from.name + " -> " + to.name + " <" + elabel + ">]";
		}
	}

	// -------------------------------------------------------------------------
	// Member fields
	// -------------------------------------------------------------------------
	final ArrayList<State> states    = new ArrayList(); // all states
	/**
	 * Both lists are filled only by start() and flushPending(), and emptied only by reset().
	 */
	final ArrayList<State> processed = new ArrayList(); // states already entered
	final ArrayList<State> pending   = new ArrayList(); // states not yet entered

	// -------------------------------------------------------------------------
	// Member methods
	// -------------------------------------------------------------------------
	// Setup the machine
	/**
	 * Adds a state to the internal datastructures, so it can participate in the state machine.
	 */
	public void addState(@NonNull State state) {
		// State does not override equals, so this ignores only the very same instance.
		if (states.contains(state)) return;
		states.add(state);
	}

	/** Adds a transition to the internal datastructures
	 *
	 * @param from
	 * @param to
	 * @param event  cannot be null
	 */
	public void addTransition(@NonNull State from, @NonNull State to, @NonNull Event event) {
		// This does not register either state: a state missing from addState() is never queued by
		// start(). Repeated calls add duplicate transitions.
		Transition2 t = new Transition2(from, to, event);
		to.addIncoming(t);
		from.addOutgoing(t);
	}

	// Execute the machine
	/** start the state machine */
	public void start() {
		// Without reset() in between, a second call queues every state again. Entered states then
		// stay in pending, because tryEnter refuses them.
		pending.addAll(states);
		flushPending();
	}

	/** triggers the outgoing transitions of the processed states that wait for the given event */
	public void dispatchEvent(@NonNull Event event) {
		// An event reaches only states already entered; if it arrives earlier, it is dropped, not
		// queued.
		for (int i = 0; i < processed.size(); i++) {
			State p = processed.get(i);
			if (p.outgoing == null) continue;
			// A state without fan-out that already fired a transition ignores all later events.
			if (p.fanOut == false && p.satisfiedCount > 0) continue; // without fan-out only one outgoing transition may fire
			for (Transition2 t : p.outgoing) {
				if (t.triggered == 1) continue;
				// Events match by identity, so a different Event with the same label does not
				// trigger.
				if (t.event != event) continue; // other event
				t.triggered = 1;
				p.satisfiedCount++;
				if (p.fanOut == false) break; // may only trigger one outgoing
			}
		}

		// Newly fired transitions may make pending states ready.
		flushPending();
	}

	/** internally used function to enter the ready pending states and move them to processed until nothing changes */
	void flushPending() {
		while (true) {
			boolean didSomething = false;
			// Walking backwards keeps remove(i) from shifting entries not yet visited.
			for (int i = pending.size() - 1; i >= 0; i--) {
				State s = pending.get(i);
				if (s.tryEnter()) {
					pending.remove(i);
					processed.add(s);
					didSomething = true;
				}
			}
			// Each state enters at most once, so this stops after at most one pass more than the
			// number of states.
			if (didSomething == false) break;
		}

	}

	// Reset the machine
	/** reset the state machine resetting all internal flags */
	public void reset() {
		// reset internal counters and containers
		pending.clear();
		// States and transitions are kept, so start() must be called again to re-run the machine.
		processed.clear();

		for (State s : states) {
			s.done = 0;
			s.satisfiedCount = 0;
			if (s.outgoing == null) continue;
			// Only transitions leaving a state registered via addState() are cleared here.
			for (Transition2 t : s.outgoing)
				t.triggered = 0;
		}
	}
}
