package app.billing.coroutines;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final  class ErrorHandler implements Function3
{

    public final Function1<Throwable, Unit>  handler;

    public ErrorHandler(Function1<Throwable, Unit>  handler)
    {


        this.handler = handler;

    }
    @Override
    public final  Object invoke(Object p1, Object p2, Object p3)
    {



        Throwable throwable = (Throwable) p1;
        CoroutineContext arguments = (CoroutineContext) p3;
        this.handler.invoke(throwable);
        return Unit.INSTANCE;


    }
}
