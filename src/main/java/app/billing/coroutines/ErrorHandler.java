package app.billing.coroutines;

import app.cancel.ErrorConsumer;

import kotlin.jvm.functions.Function3;

import cb.Arguments;

import Xa.Unit;

public final  class ErrorHandler implements Function3
{

    public final ErrorConsumer  handler;

    public ErrorHandler(ErrorConsumer  handler)
    {


        this.handler = handler;

    }
    @Override
    public final  Object invoke(Object p1, Object p2, Object p3)
    {



        Throwable throwable = (Throwable) p1;
        Arguments arguments = (Arguments) p3;
        this.handler.invoke(throwable);
        return Unit.a;


    }
}
